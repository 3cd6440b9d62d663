/*
 * Draws one half of a kotlin Pair in the theme's accent color. Kinds 0 and 2 turn pair.second into
 * a painter through U8.f_2.P and pass it to p5.v0_2.c. Kind 1 and any other kind pass pair.first
 * as text to x3.b. The paired kinds run identical code, so one Pair can feed both an icon lambda
 * and a text lambda.
 */
package app.elrorix.actions;

import X.x3;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import p5.v0_2;

import theme.AdNonTheme;

public final class PairContent implements Function2 {
    public final Pair pair;
    public final int kind;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                a0.o_2 composer = (a0.o_2) obj;
                // The body runs unless the low two bits of the flag word equal 2 and composer.x()
                // returns true. Flags 0 or 3 always draw, flags 2 depend on x(), and the other
                // path only calls composer.N().
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.x()) {
                    // pair.second must be a Number, and its int value goes to U8.f_2.P. Any other
                    // type throws ClassCastException, and a null throws NullPointerException.
                    y0.b_2 painterResource = U8.f_2.P(((Number) this.pair.getSecond()).intValue(), composer);
                    long accentColor = AdNonTheme.colors.accentColor;
                    // A new t0.k is built on every run of this branch from the value 5 and the
                    // accent color read from AdNonTheme.colors at that moment.
                    v0_2.c(painterResource, null, null, null, 0.0f, new t0.k(5, accentColor), composer, 48, 60);
                    break;
                } else {
                    composer.N();
                    break;
                }
            case 1:
                a0.o_2 composer2 = (a0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.x()) {
                    // pair.first must be a String, or the cast throws ClassCastException. The
                    // value h1.x_2.j(11) and AdNonTheme.colors.accentColor are passed along with
                    // the text.
                    x3.b((String) this.pair.getFirst(), null, AdNonTheme.colors.accentColor, h1.x_2.j(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                    break;
                } else {
                    composer2.N();
                    break;
                }
            case 2:
                a0.o_2 composer3 = (a0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.x()) {
                    y0.b_2 painterResource2 = U8.f_2.P(((Number) this.pair.getSecond()).intValue(), composer3);
                    long accentColor2 = AdNonTheme.colors.accentColor;
                    v0_2.c(painterResource2, null, null, null, 0.0f, new t0.k(5, accentColor2), composer3, 48, 60);
                    break;
                } else {
                    composer3.N();
                    break;
                }
            default:
                a0.o_2 composer4 = (a0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.x()) {
                    x3.b((String) this.pair.getFirst(), null, AdNonTheme.colors.accentColor, h1.x_2.j(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 3072, 0, 131058);
                    break;
                } else {
                    composer4.N();
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * The constructor takes the pair, then the kind. Kinds 2 and 3 behave the same as 0 and 1.
     */
    public PairContent(Pair pair, int i) {
        this.kind = i;
        this.pair = pair;
    }
}
