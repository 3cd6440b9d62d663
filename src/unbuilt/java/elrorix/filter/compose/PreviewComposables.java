package elrorix.filter.compose;

import i0.c_2;

/**
 * Built once on class init. ElroRixFilterContent uses previewHeaderLambda as its title and
 * previewFooterLambda in kind 0.
 */
public abstract class PreviewComposables {
    public static final c_2 previewFooterLambda;
    public static final c_2 previewHeaderLambda;

    static {
        FilterDialogContent bypassOption = FilterDialogContent.bypassOption;
        previewHeaderLambda = new c_2(-1771859267, bypassOption, false);
        FilterDialogContent closeIcon = FilterDialogContent.closeIcon;
        previewFooterLambda = new c_2(-1100647972, closeIcon, false);
    }
}
