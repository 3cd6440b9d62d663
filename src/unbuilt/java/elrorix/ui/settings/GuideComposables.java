/*
 * At class load, wraps the SUPPORT_ROW and ICON_ROW singletons of PlayerSettingsComposable in
 * i0.c_2 objects, each with its own fixed int key and false.
 */
package elrorix.ui.settings;

public abstract class GuideComposables {
    static {
        i0.c_2 support = new i0.c_2(1978380556, PlayerSettingsComposable.SUPPORT_ROW, false);
        supportComposable = support;
        i0.c_2 icon = new i0.c_2(-1543005107, PlayerSettingsComposable.ICON_ROW, false);
        iconComposable = icon;
    }

    public static final i0.c_2 supportComposable;
    public static final i0.c_2 iconComposable;
}
