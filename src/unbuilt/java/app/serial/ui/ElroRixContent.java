/*
 * Text content callbacks for the serial screens, held as four shared Function2 instances that
 * differ only by mode. invoke reads the composer and an int. When the int's low two bits equal 2
 * and composer.x() is true, it calls composer.N() and passes nothing on. Otherwise it hands values
 * to x3.b, or to B0_2.a in the default mode. Modes 0 to 2 each use one string resource: mode 0
 * with no color, mode 1 with the primary text color plus a font weight, and mode 2 with the accent
 * color.
 */
package app.serial.ui;

import app.resources.StringResourceIds;

import X.B0_2;
import X.x3;

import app.shared.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AdNonTheme;

public final class ElroRixContent implements Function2 {
    /**
     * confirmLambda and barLambda are assigned in the static block after the inline initializers
     * below; all four are set before any other class can read them.
     */
    public static final ElroRixContent confirmLambda;
    public static final ElroRixContent barLambda;
    public static final ElroRixContent titleLambda = new ElroRixContent(0);
    public static final ElroRixContent resetOkLambda = new ElroRixContent(2);
    public final int mode;

    static {
        confirmLambda = new ElroRixContent(1);
        barLambda = new ElroRixContent(3);
    }

    public ElroRixContent(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        int intValue = ((Number) obj2).intValue();
        switch (this.mode) {
            // For example, an int of 6 gives 6 & 3 = 2 and may skip, while 7 gives 3 and always
            // passes the title string to x3.b.
            case 0:
                // Skip recomposition when nothing changed and the composer allows skipping.
                if ((intValue & 3) == 2 && composer.x()) {
                    composer.N();
                } else {
                    x3.b(W4.b_2.e0(StringResourceIds.serial_title_elrorix, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 1:
                if ((intValue & 3) == 2 && composer.x()) {
                    composer.N();
                } else {
                    String text = W4.b_2.e0(StringResourceIds.serial_confirm, composer);
                    a1.k fontWeight = a1.k.e;
                    x3.b(text, null, AdNonTheme.colors.primaryText, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            196608, 0, 131034);
                }
                return Unit.INSTANCE;
            case 2:
                if ((intValue & 3) == 2 && composer.x()) {
                    composer.N();
                } else {
                    x3.b(W4.b_2.e0(StringResourceIds.serial_reset_ok, composer), null, AdNonTheme.colors.accentText, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            // Mode 3 and any other unlisted mode land here, calling B0_2.a with D0.c_2.v() and the
            // primary text color instead of a string.
            default:
                if ((intValue & 3) == 2 && composer.x()) {
                    composer.N();
                } else {
                    B0_2.a(D0.c_2.v(), null, AdNonTheme.colors.primaryText, composer, 48);
                }
                return Unit.INSTANCE;
        }
    }
}
