/*
 * Function2 callback whose four modes nest one inside another around the same fragment. The
 * default mode (3) wraps mode 2 in AdNonTheme.Theme. Mode 2 builds a navigation controller and
 * passes mode 1, SettingsContentLambda and NavBarContent to X.q2_2.a. Mode 1 pairs
 * ListComposables.optionComposable with mode-0 content inside X.v_2.b. Mode 0 emits X.j2_2.e with
 * a cached GuideAction and ListComposables.extraComposable. Each nested lambda is wrapped by
 * i0.d_2.e with its own fixed key.
 */
package elrorix.ui.settings;

import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import theme.AdNonTheme;

import w2.A_2;

public final class ListComposable implements Function2 {
    public final int mode;
    public final ElroRixYoutubeListFragment fragment;

    @Override
    public Object invoke(Object arg0, Object arg1) {
        ElroRixYoutubeListFragment fragment = this.fragment;

        switch (mode) {
            case 0: {
                a0.o_2 composer = (a0.o_2) arg0;
                // Each mode opens with the same early exit. When the low two bits of the argument
                // equal 2 (for example 6 & 3 = 2) and composer.x() returns true, it calls
                // composer.N() and returns without doing its own work.
                if ((((Number) arg1).intValue() & 3) == 2) {
                    if (composer.x()) {
                        composer.N();
                        return Unit.INSTANCE;
                    }
                }

                composer.T(193833340);
                boolean changed = composer.i(fragment);
                Object value = composer.H();
                // A new GuideAction is built and handed to composer.e0 only if
                // composer.i(fragment) reports true or H() returned the a0.k.a marker. Otherwise
                // the earlier value from H() is reused, and the T(...) and p(false) calls bracket
                // this step.
                if (changed || value == a0.k.a) {
                    value = new GuideAction(fragment, 1);
                    composer.e0(value);
                }
                composer.p(false);

                X.j2_2.e((Function0) value, null, false, null, null,
                        ListComposables.extraComposable,
                        composer, 196608);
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

                i0.c_2 option = ListComposables.optionComposable;
                // Mode 0 is created here on every pass, built with the same fragment as this
                // instance.
                i0.c_2 content = i0.d_2.e(352327556, new ListComposable(fragment, 0), composer);

                float defaultPadding = X.D3_2.a;
                X.v_2.b(option, null, content, null, 0.0f, null,
                        X.D3_2.a(AdNonTheme.DEFAULT.colors, composer),
                        composer, 390, 186);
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

                // The same navController instance goes to both SettingsContentLambda and
                // NavBarContent, so settings content and the nav bar share it.
                w2.u_2 navController = h1.e_2.u(new A_2[0], composer);
                X.q2_2.a(null,
                        i0.d_2.e(2023085322, new ListComposable(fragment, 1), composer),
                        i0.d_2.e(1938275851, new SettingsContentLambda(0, fragment, navController), composer),
                        null, null, 0, 0L, 0L, null,
                        i0.d_2.e(-2056971051, new NavBarContent(fragment, navController), composer),
                        composer, 805306800, 505);
                return Unit.INSTANCE;
            }
            default: {
                a0.o_2 composer = (a0.o_2) arg0;
                if ((((Number) arg1).intValue() & 3) == 2) {
                    if (composer.x()) {
                        composer.N();
                        return Unit.INSTANCE;
                    }
                }

                // Any mode value other than 0, 1 or 2 reaches this branch, which starts the
                // nesting chain from mode 2.
                AdNonTheme.Theme(true, i0.d_2.e(-2004954042, new ListComposable(fragment, 2), composer),
                        composer, 54);
                return Unit.INSTANCE;
            }
        }
    }

    public ListComposable(final ElroRixYoutubeListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
