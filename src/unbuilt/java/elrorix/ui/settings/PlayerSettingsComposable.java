/*
 * Function2 callback with four shared singletons, one per mode. Modes 0 and 2 look up a string
 * resource (support_youtube and option_player) through W4.b_2.e0 and pass it to X.x3.b with the
 * theme typography and a1.k.e. Modes 1 and 3 make the same X.B0_2.a call on D0.c_2.v().
 * GuideComposables and ListComposables wrap these singletons at their own class load.
 */
package elrorix.ui.settings;

import app.resources.StringResourceIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AdNonTheme;

public final class PlayerSettingsComposable implements Function2 {
    public final int mode;

    @Override
    public Object invoke(Object arg0, Object arg1) {
        switch (mode) {
            case 0: {
                a0.o_2 composer = (a0.o_2) arg0;
                // When the argument's low two bits are 2 (for example 2 or 6) and composer.x()
                // returns true, composer.N() is called and nothing else is emitted. Every mode
                // repeats this check.
                if ((((Number) arg1).intValue() & 3) == 2) {
                    if (composer.x()) {
                        composer.N();
                        return Unit.INSTANCE;
                    }
                }

                // Modes 0 and 2 differ only in the resource id. The trailing int arguments of
                // X.x3.b are identical in both branches and must stay in step with its parameter
                // list.
                String text = W4.b_2.e0(StringResourceIds.support_youtube, composer);
                a1.k center = a1.k.e;
                X.x3.b(text, null, AdNonTheme.DEFAULT.typography, 0L, null, center, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034);
                return Unit.INSTANCE;
            }
            case 1: {
                a0.o_2 composer = (a0.o_2) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    if (composer.x()) {
                        composer.N();
                        return Unit.INSTANCE;
                    }
                }

                // Mode 1 and the default branch make identical calls, so ICON_ROW and EXTRA_ROW
                // render alike.
                X.B0_2.a(D0.c_2.v(), null, AdNonTheme.DEFAULT.typography, composer, 48);
                return Unit.INSTANCE;
            }
            case 2: {
                a0.o_2 composer = (a0.o_2) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    if (composer.x()) {
                        composer.N();
                        return Unit.INSTANCE;
                    }
                }

                String text = W4.b_2.e0(StringResourceIds.option_player, composer);
                a1.k center = a1.k.e;
                X.x3.b(text, null, AdNonTheme.DEFAULT.typography, 0L, null, center, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034);
                return Unit.INSTANCE;
            }
            // Mode 3 and any unexpected mode value land here.
            default: {
                a0.o_2 composer = (a0.o_2) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    if (composer.x()) {
                        composer.N();
                        return Unit.INSTANCE;
                    }
                }

                X.B0_2.a(D0.c_2.v(), null, AdNonTheme.DEFAULT.typography, composer, 48);
                return Unit.INSTANCE;
            }
        }
    }

    static {
        // The singletons are created before GuideComposables or ListComposables can read them,
        // because reading any of these fields first runs this initializer.
        SUPPORT_ROW = new PlayerSettingsComposable(0);
        ICON_ROW = new PlayerSettingsComposable(1);
        OPTION_ROW = new PlayerSettingsComposable(2);
        EXTRA_ROW = new PlayerSettingsComposable(3);
    }

    public PlayerSettingsComposable(int mode) {
        this.mode = mode;
    }

    public static final PlayerSettingsComposable ICON_ROW;
    public static final PlayerSettingsComposable SUPPORT_ROW;
    public static final PlayerSettingsComposable OPTION_ROW;
    public static final PlayerSettingsComposable EXTRA_ROW;
}
