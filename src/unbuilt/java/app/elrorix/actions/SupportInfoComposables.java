/*
 * Wraps SupportInfoContent.TITLE and NAVIGATION_ICON in i0.c_2 objects once at class load, for
 * AppInfoContent.
 */
package app.elrorix.actions;

public abstract class SupportInfoComposables {
    public static final i0.c_2 TITLE;
    public static final i0.c_2 NAVIGATION_ICON;

    static {
        TITLE = new i0.c_2(-1733009612, SupportInfoContent.TITLE, false);
        NAVIGATION_ICON = new i0.c_2(-1061798317, SupportInfoContent.NAVIGATION_ICON, false);
    }
}
