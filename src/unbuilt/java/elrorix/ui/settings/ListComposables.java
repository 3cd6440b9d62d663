/*
 * At class load, wraps PlayerSettingsComposable.OPTION_ROW, PlayerSettingsComposable.EXTRA_ROW and
 * YoutubeBlockButtonContent.INSTANCE in i0.c_2 objects with fixed keys. ListComposable uses the
 * option and extra wrappers in its modes 1 and 0.
 */
package elrorix.ui.settings;

public abstract class ListComposables {
    static {
        PlayerSettingsComposable option = PlayerSettingsComposable.OPTION_ROW;
        optionComposable = new i0.c_2(1182422726, option, false);

        PlayerSettingsComposable extra = PlayerSettingsComposable.EXTRA_ROW;
        extraComposable = new i0.c_2(711488583, extra, false);

        YoutubeBlockButtonContent fallback = YoutubeBlockButtonContent.INSTANCE;
        fallbackComposable = new i0.c_2(-1373809751, fallback, false);
    }

    public static final i0.c_2 optionComposable;
    public static final i0.c_2 extraComposable;
    public static final i0.c_2 fallbackComposable;
}
