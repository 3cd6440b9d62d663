/*
 * Provides four stateless singleton Function2 values that produce content pieces for the history
 * screens: ids 0 and 2 pass a string looked up from a resource id to x3.b, and ids 1 and 3 pass
 * D0.c_2.v() to B0_2.a. Each step takes a composer and a flags value, and HistoryComposables and
 * HistoryListComposables wrap these singletons.
 */
package app.elrorix.ui;

import app.resources.StringResourceIds;
import app.theme.ElroRixTheme;

import X.B0_2;
import X.x3;

import app.shared.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolbarContentLambda implements Function2 {
    public static final ToolbarContentLambda historyTitle = new ToolbarContentLambda(0);
    public static final ToolbarContentLambda historyIcon = new ToolbarContentLambda(1);
    public static final ToolbarContentLambda latestTitle = new ToolbarContentLambda(2);
    public static final ToolbarContentLambda latestIcon = new ToolbarContentLambda(3);
    /**
     * Fixed per instance; 0 and 2 select the string branch, 1 selects the B0_2.a call, and 3 or
     * any other value takes the default, which repeats that same call.
     */
    public final int contentId;

    public ToolbarContentLambda(int i) {
        this.contentId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.contentId) {
            case 0:
                o_2 composer = (o_2) obj;
                // Output is produced unless the low two bits of flags are 2 and composer.x()
                // returns true, in which case only N() is called.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.x()) {
                    // The text and the icon both use ElroRixTheme.colors.contentColor.
                    x3.b(W4.b_2.e0(StringResourceIds.option_history, composer), null, ElroRixTheme.colors.contentColor, 0L, null, a1.k.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034);
                    break;
                } else {
                    composer.N();
                    break;
                }
            case 1:
                o_2 composer2 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.x()) {
                    B0_2.a(D0.c_2.v(), null, ElroRixTheme.colors.contentColor, composer2, 48);
                    break;
                } else {
                    composer2.N();
                    break;
                }
            case 2:
                o_2 composer3 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.x()) {
                    // Same call as id 0, but the string comes from StringResourceIds.tab_latest,
                    // giving the latestTitle singleton its text.
                    x3.b(W4.b_2.e0(StringResourceIds.tab_latest, composer3), null, ElroRixTheme.colors.contentColor, 0L, null, a1.k.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 196608, 0, 131034);
                    break;
                } else {
                    composer3.N();
                    break;
                }
            default:
                o_2 composer4 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.x()) {
                    B0_2.a(D0.c_2.v(), null, ElroRixTheme.colors.contentColor, composer4, 48);
                    break;
                } else {
                    composer4.N();
                    break;
                }
        }
        return unit;
    }
}
