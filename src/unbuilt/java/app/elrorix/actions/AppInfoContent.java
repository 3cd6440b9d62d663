/*
 * Builds the app-info screen as a chain of content lambdas, in which each kind creates the next
 * lower one. Kind 3 wraps kind 2 in AdNonTheme.Theme, and kind 2 hands kind 1 and ContentLambda
 * kind 1 to q2_2.a. Kind 1 passes SupportInfoComposables.TITLE, kind 0 and the app bar color to
 * X.v_2.b. Kind 0 passes the close action and SupportInfoComposables.NAVIGATION_ICON to j2_2.e. A
 * kind-3 instance therefore leads to the whole screen, and all kinds share the stored activity.
 */
package app.elrorix.actions;

import X.D3_2;
import X.j2_2;
import X.q2_2;

import app.elrorix.ui.ContentLambda;

import jp.velberia.adblock.ui_elrorix.main.ElroRixAppInfoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import theme.AdNonTheme;

public final class AppInfoContent implements Function2 {
    public final int kind;
    public final ElroRixAppInfoActivity activity;

    public AppInfoContent(ElroRixAppInfoActivity elroRixAppInfoActivity, int i) {
        this.kind = i;
        this.activity = elroRixAppInfoActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ElroRixAppInfoActivity elroRixAppInfoActivity = this.activity;
        switch (this.kind) {
            case 0:
                a0.o_2 composer = (a0.o_2) obj;
                // Each kind runs its body unless the low two bits of the flag word are 2 and
                // composer.x() returns true; in that case it only calls composer.N(). For example,
                // flags 1 or 3 always run the body.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.x()) {
                    composer.T(-452117458);
                    boolean changedInstance = composer.g(elroRixAppInfoActivity);
                    Object rememberedValue = composer.H();
                    // Remember the click handler that closes the screen
                    if (changedInstance || rememberedValue == a0.k.a) {
                        rememberedValue = new AppInfoActions(elroRixAppInfoActivity, 2);
                        composer.e0(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    composer.p(false);
                    j2_2.e(function0, null, false, null, null, SupportInfoComposables.NAVIGATION_ICON, composer, 196608);
                } else {
                    composer.N();
                }
                break;
            case 1:
                a0.o_2 composer2 = (a0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.x()) {
                    // The nested AppInfoContent of kind 0 is wrapped by i0.d_2.e with a fixed key
                    // and this composer before X.v_2.b receives it.
                    X.v_2.b(SupportInfoComposables.TITLE, null, i0.d_2.e(-1166475978, new AppInfoContent(elroRixAppInfoActivity, 0), composer2), null, 0.0f, null, D3_2.a(AdNonTheme.colors.appBarColor, composer2), composer2, 390, 186);
                } else {
                    composer2.N();
                }
                break;
            case 2:
                a0.o_2 composer3 = (a0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.x()) {
                    q2_2.a(null, i0.d_2.e(-1283392656, new AppInfoContent(elroRixAppInfoActivity, 1), composer3), null, null, null, 0, 0L, 0L, null, i0.d_2.e(671782533, new ContentLambda(elroRixAppInfoActivity, 1), composer3), composer3, 805306416, 509);
                } else {
                    composer3.N();
                }
                break;
            default:
                a0.o_2 composer4 = (a0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.x()) {
                    // Kind 3 is the outermost entry, and building it leads through the nested
                    // lambdas to kinds 2, 1 and 0.
                    AdNonTheme.Theme(true, i0.d_2.e(1520456116, new AppInfoContent(elroRixAppInfoActivity, 2), composer4), composer4, 54);
                } else {
                    composer4.N();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
