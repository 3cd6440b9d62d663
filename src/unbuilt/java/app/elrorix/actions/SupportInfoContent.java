/*
 * Supplies two fixed bodies, shared as the static TITLE (kind 0) and NAVIGATION_ICON (kind 1)
 * instances. Kind 0 shows the support_app_info string in the theme text color. Any other kind
 * passes D0.c_2.v() and that same color to B0_2.a.
 */
package app.elrorix.actions;

import X.B0_2;
import X.x3;

import jp.velberia.adblock.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AdNonTheme;

public final class SupportInfoContent implements Function2 {
    public static final SupportInfoContent TITLE = new SupportInfoContent(0);
    public static final SupportInfoContent NAVIGATION_ICON = new SupportInfoContent(1);
    public final int kind;

    public SupportInfoContent(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                a0.o_2 composer = (a0.o_2) obj;
                // Each body runs unless the low two bits of the flag word are 2 and composer.x()
                // returns true; then only composer.N() is called. The text is resolved through
                // W4.b_2.e0 on every run of this branch.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.x()) {
                    x3.b(W4.b_2.e0(R.string.support_app_info, composer), null, AdNonTheme.colors.textColor, 0L, null, a1.k.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034);
                    break;
                } else {
                    composer.N();
                    break;
                }
            default:
                a0.o_2 composer2 = (a0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.x()) {
                    B0_2.a(D0.c_2.v(), null, AdNonTheme.colors.textColor, composer2, 48);
                    break;
                } else {
                    composer2.N();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
