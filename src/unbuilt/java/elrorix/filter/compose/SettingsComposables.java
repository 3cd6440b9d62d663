/*
 * Pairs each of ten content singletons with a fixed int inside a c_2 whose third argument is
 * false, and keeps the results in static final fields. The wrapped entries are whiteAppTitle,
 * actionIcon and the Alt-suffixed FilterDialogContent and TextButtonContent constants, so none of
 * them is shared with FilterComposables or PreviewComposables.
 */
package elrorix.filter.compose;

import i0.c_2;

/**
 * Holds one c_2 per content singleton, built once when the class initializes. Field names do not
 * reflect the wrapped content; settingsListLambda, for instance, wraps saveAlt.
 */
public abstract class SettingsComposables {
    public static final c_2 settingsBadgeLambda;
    public static final c_2 settingsButtonLambda;
    public static final c_2 settingsDialogLambda;
    public static final c_2 settingsDividerLambda;
    public static final c_2 settingsFooterLambda;
    public static final c_2 settingsIconLambda;
    public static final c_2 settingsListLambda;
    public static final c_2 settingsSummaryLambda;
    public static final c_2 settingsSwitchLambda;
    public static final c_2 settingsTitleLambda;

    static {
        // This first read initializes FilterDialogContent, if it is not initialized yet, before
        // any c_2 here is built.
        FilterDialogContent whiteAppTitle = FilterDialogContent.whiteAppTitle;
        settingsTitleLambda = new c_2(1656731109, whiteAppTitle, false);
        FilterDialogContent actionIcon = FilterDialogContent.actionIcon;
        settingsSummaryLambda = new c_2(-1149271612, actionIcon, false);
        FilterDialogContent homeIconAlt = FilterDialogContent.homeIconAlt;
        settingsIconLambda = new c_2(318853464, homeIconAlt, false);
        FilterDialogContent menuSelectAlt = FilterDialogContent.menuSelectAlt;
        settingsSwitchLambda = new c_2(378703515, menuSelectAlt, false);
        FilterDialogContent deleteAlt = FilterDialogContent.deleteAlt;
        settingsDividerLambda = new c_2(-1903764291, deleteAlt, false);
        FilterDialogContent addAlt = FilterDialogContent.addAlt;
        settingsButtonLambda = new c_2(-287894174, addAlt, false);
        // Only settingsListLambda and settingsDialogLambda wrap TextButtonContent entries, saveAlt
        // and cancelAlt; the other eight wrap FilterDialogContent entries.
        TextButtonContent saveButtonAlt = TextButtonContent.saveAlt;
        settingsListLambda = new c_2(-199877873, saveButtonAlt, false);
        TextButtonContent cancelButtonAlt = TextButtonContent.cancelAlt;
        settingsDialogLambda = new c_2(210732493, cancelButtonAlt, false);
        FilterDialogContent dialogTitleAlt = FilterDialogContent.dialogTitleAlt;
        settingsFooterLambda = new c_2(1525077032, dialogTitleAlt, false);
        FilterDialogContent dialogHintAlt = FilterDialogContent.dialogHintAlt;
        settingsBadgeLambda = new c_2(813592437, dialogHintAlt, false);
    }
}
