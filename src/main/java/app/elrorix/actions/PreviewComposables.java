/*
 * Builds two shared i0.c_2 objects once at class load, wrapping BrowserCardContent.CARD and
 * BrowserCardContent.TEXT_BUTTON.
 */
package app.elrorix.actions;

public abstract class PreviewComposables {
    public static final i0.c_2 PRIMARY;
    public static final i0.c_2 SECONDARY;

    static {
        PRIMARY = new i0.c_2(-1879251459, BrowserCardContent.CARD, false);
        SECONDARY = new i0.c_2(1799897817, BrowserCardContent.TEXT_BUTTON, false);
    }
}
