/*
 * Builds the bookmark list screen as nested content functions chosen by kind. The default kind
 * applies AdNonTheme.Theme around kind 2, and kind 2 gives q2_2.a a kind-1 instance and
 * ContentLambda(activity, 7). Kind 1 gives X.v_2.b the BookmarkLambdas.title and a kind-0
 * instance. Kind 0 hands BookmarkLambdas.navigationIcon and a BookmarkListActions(activity, 5)
 * callback to j2_2.e, and every level shares the captured activity.
 */
package elrorix.lists;

import X.D3_2;
import X.j2_2;
import X.q2_2;

import app.elrorix.ui.ContentLambda;

import jp.velberia.adblock.ui_elrorix.browser.ElroRixBookmarkListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import theme.AdNonTheme;

public final class BookmarkListContent implements Function2 {
    /**
     * Any value outside 0 to 2 selects the outermost branch.
     */
    public final int kind;
    public final ElroRixBookmarkListActivity activity;

    public BookmarkListContent(ElroRixBookmarkListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value, Object flags) {
        ElroRixBookmarkListActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                {
                    a0.o_2 composer = (a0.o_2) value;
                    // With flags 2 and composer.x() true, only composer.N() runs. With flags 0 or
                    // 1 the low two bits differ from 2, so the body runs.
                    if ((((Number) flags).intValue() & 3) == 2 && composer.x()) {
                        composer.N();
                    } else {
                        composer.T(-563666704);
                        boolean changed = composer.i(activity);
                        Object rememberedValue = composer.H();
                        // BookmarkListActions kind 5 falls to its default branch and finishes the
                        // activity. It is rebuilt only when composer.i(activity) reports true or
                        // the held value is the a0.k.a marker.
                        if (changed || rememberedValue == a0.k.a) {
                            rememberedValue = new BookmarkListActions(activity, 5);
                            composer.e0(rememberedValue);
                        }
                        Function0 function = (Function0) rememberedValue;
                        composer.p(false);
                        j2_2.e(function, null, false, null, null, BookmarkLambdas.navigationIcon, composer, 196608);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    a0.o_2 composer = (a0.o_2) value;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.x()) {
                        composer.N();
                    } else {
                        i0.c_2 content = BookmarkLambdas.title;
                        i0.c_2 lambda = i0.d_2.e(1494218649, new BookmarkListContent(activity, 0), composer);
                        float padding = D3_2.a;
                        // The color comes from D3_2.a applied to AdNonTheme.colors.a and is read
                        // through the composer on each pass that reaches this line.
                        X.v_2.b(content, null, lambda, null, 0.0F, null, D3_2.a(AdNonTheme.colors.a, composer), composer, 390, 186);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    a0.o_2 composer = (a0.o_2) value;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.x()) {
                        composer.N();
                    } else {
                        // ContentLambda(activity, 7) fills the later content slot, where the
                        // add-folder screen passes ContentLambda kind 6 instead.
                        q2_2.a(null, i0.d_2.e(-1112250465, new BookmarkListContent(activity, 1), composer), null, null, null, 0, 0L, 0L, null,
                                i0.d_2.e(-2146421078, new ContentLambda(activity, 7), composer), composer, 805306416, 509);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    a0.o_2 composer = (a0.o_2) value;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.x()) {
                        composer.N();
                    } else {
                        AdNonTheme.Theme(true, i0.d_2.e(1637507035, new BookmarkListContent(activity, 2), composer), composer, 54);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
