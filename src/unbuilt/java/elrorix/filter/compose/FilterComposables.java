/*
 * Builds ten c_2 values once, in the static initializer, and stores them in static final fields.
 * Each wraps one FilterDialogContent or TextButtonContent singleton together with its own fixed
 * int and false. Field names and wrapped content do not line up: filterSwitchLambda, for instance,
 * holds TextButtonContent.save.
 */
package elrorix.filter.compose;

import i0.c_2;

public abstract class FilterComposables {
    public static final c_2 filterActionLambda;
    public static final c_2 filterBodyLambda;
    public static final c_2 filterDialogLambda;
    public static final c_2 filterEmptyLambda;
    public static final c_2 filterFooterLambda;
    public static final c_2 filterHeaderLambda;
    public static final c_2 filterIconLambda;
    public static final c_2 filterListLambda;
    public static final c_2 filterSwitchLambda;
    public static final c_2 filterToggleLambda;

    static {
        FilterDialogContent blackListTitle = FilterDialogContent.blackListTitle;
        // Each of the ten ints passed in this block differs from the others, and each c_2 gets
        // false as its third argument.
        filterHeaderLambda = new c_2(1469664185, blackListTitle, false);
        FilterDialogContent startIcon = FilterDialogContent.startIcon;
        filterBodyLambda = new c_2(-1336338536, startIcon, false);
        FilterDialogContent homeIcon = FilterDialogContent.homeIcon;
        filterFooterLambda = new c_2(400662887, homeIcon, false);
        FilterDialogContent menuSelectHint = FilterDialogContent.menuSelectHint;
        filterActionLambda = new c_2(191636591, menuSelectHint, false);
        FilterDialogContent deleteRow = FilterDialogContent.deleteRow;
        filterDialogLambda = new c_2(1164753981, deleteRow, false);
        FilterDialogContent addButton = FilterDialogContent.addButton;
        filterListLambda = new c_2(734595810, addButton, false);
        TextButtonContent saveButton = TextButtonContent.save;
        // Only filterSwitchLambda and filterToggleLambda wrap TextButtonContent entries, save and
        // cancel; the other eight wrap FilterDialogContent entries.
        filterSwitchLambda = new c_2(-386944797, saveButton, false);
        TextButtonContent cancelButton = TextButtonContent.cancel;
        filterToggleLambda = new c_2(23665569, cancelButton, false);
        FilterDialogContent dialogTitle = FilterDialogContent.dialogTitle;
        filterEmptyLambda = new c_2(1338010108, dialogTitle, false);
        FilterDialogContent dialogHint = FilterDialogContent.dialogHint;
        filterIconLambda = new c_2(626525513, dialogHint, false);
    }
}
