/*
 * Builds the content of ElroRixHistoryListActivity as four nested Function2 steps chosen by
 * screenId, each taking a composer and an int flags value and returning Unit. The default id wraps
 * id 2 through d_2.e and hands it to ElroRixTheme.theme; id 2 passes id 1 and a ContentLambda to
 * q2_2.a; id 1 passes latestTitleContent and id 0 to v_2.b; id 0 passes a remembered
 * ActionFunction and latestIconContent to j2_2.e. Every nested step is built with the same
 * activity, so the whole chain works on one screen instance.
 */
package app.elrorix.ui;

import X.D3_2;
import X.j2_2;
import X.q2_2;
import X.v_2;

import app.shared.o_2;

import app.theme.ElroRixTheme;

import i0.c_2;
import i0.d_2;

import jp.velberia.adblock.ui_elrorix.history.ElroRixHistoryListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HistoryListScreenLambda implements Function2 {
    public final ElroRixHistoryListActivity activity;
    /**
     * Selects the branch in invoke; 0, 1 and 2 are explicit, and any other value, such as 3, takes
     * the default branch that starts the chain.
     */
    public final int screenId;

    public HistoryListScreenLambda(ElroRixHistoryListActivity elroRixHistoryListActivity, int i) {
        this.screenId = i;
        this.activity = elroRixHistoryListActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        ElroRixHistoryListActivity elroRixHistoryListActivity = this.activity;
        switch (this.screenId) {
            case 0:
                o_2 composer = (o_2) obj;
                // Content is built unless the low two bits of the flags equal 2 and composer.x()
                // is true; for example flags 6 gives 6 & 3 = 2, so x() decides, while flags 1
                // gives 1 and always builds.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.x()) {
                    composer.T(-1269353670);
                    boolean changed = composer.i(elroRixHistoryListActivity);
                    Object rememberedValue = composer.H();
                    // A new ActionFunction is made and stored through e0 only when the activity
                    // reported changed or H() returned a0.k.a, so later calls with the same
                    // activity reuse the stored one.
                    if (changed || rememberedValue == a0.k.a) {
                        rememberedValue = new ActionFunction(elroRixHistoryListActivity, 0);
                        composer.e0(rememberedValue);
                    }
                    composer.p(false);
                    j2_2.e((Function0) rememberedValue, null, false, null, null, HistoryListComposables.latestIconContent, composer, 196608);
                    break;
                } else {
                    composer.N();
                    break;
                }
            case 1:
                o_2 composer2 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.x()) {
                    c_2 composableLambda = HistoryListComposables.latestTitleContent;
                    c_2 composableLambda2 = d_2.e(-98443073, new HistoryListScreenLambda(elroRixHistoryListActivity, 0), composer2);
                    float f = D3_2.a;
                    v_2.b(composableLambda, null, composableLambda2, null, 0.0f, null, D3_2.a(ElroRixTheme.colors.background, composer2), composer2, 390, 186);
                    break;
                } else {
                    composer2.N();
                    break;
                }
            case 2:
                o_2 composer3 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.x()) {
                    q2_2.a(null, d_2.e(-418473403, new HistoryListScreenLambda(elroRixHistoryListActivity, 1), composer3), null, null, null, 0, 0L, 0L, null, d_2.e(-1550274544, new ContentLambda(elroRixHistoryListActivity, 0), composer3), composer3, 805306416, 509);
                    break;
                } else {
                    composer3.N();
                    break;
                }
            default:
                o_2 composer4 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.x()) {
                    ElroRixTheme.theme(true, d_2.e(-1622314623, new HistoryListScreenLambda(elroRixHistoryListActivity, 2), composer4), composer4, 54);
                    break;
                } else {
                    composer4.N();
                    break;
                }
        }
        return unit;
    }
}
