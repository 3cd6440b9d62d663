/*
 * Builds the add-folder screen as a chain of nested content functions chosen by kind. The default
 * kind applies AdNonTheme.Theme around a kind-2 instance, and kind 2 gives q2_2.a a kind-1
 * instance and ContentLambda(activity, 6). Kind 1 gives X.v_2.b the AddFolderLambdas.title and a
 * kind-0 instance, and kind 0 hands AddFolderLambdas.navigationIcon and an AddFolderAction to
 * j2_2.e. Each level creates the next through i0.d_2.e with its own fixed key, and every level
 * shares the one captured activity.
 */
package elrorix.lists;

import X.D3_2;
import X.j2_2;
import X.q2_2;

import app.elrorix.ui.ContentLambda;

import jp.velberia.adblock.ui_elrorix.browser.ElroRixAddFolderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import theme.AdNonTheme;

public final class AddFolderContent implements Function2 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 are the inner levels, and any other value, such as
     * 3, takes the outermost default branch.
     */
    public final int kind;
    public final ElroRixAddFolderActivity activity;

    public AddFolderContent(ElroRixAddFolderActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value, Object flags) {
        ElroRixAddFolderActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                {
                    a0.o_2 composer = (a0.o_2) value;
                    // flags is read as a Number, so any boxed integer type works. With flags 6, 6
                    // & 3 is 2, so if composer.x() is true only composer.N() runs. With flags 7
                    // the result is 3 and the full body runs.
                    if ((((Number) flags).intValue() & 3) == 2 && composer.x()) {
                        composer.N();
                    } else {
                        composer.T(-845753231);
                        boolean changed = composer.i(activity);
                        Object rememberedValue = composer.H();
                        // The value from composer.H() is reused as it is unless
                        // composer.i(activity) reports true or the held value is still the a0.k.a
                        // marker. Only then is a new AddFolderAction(activity, 3) built and handed
                        // to composer.e0.
                        if (changed || rememberedValue == a0.k.a) {
                            rememberedValue = new AddFolderAction(activity, 3);
                            composer.e0(rememberedValue);
                        }
                        Function0 function = (Function0) rememberedValue;
                        // Pairs with the composer.T call above, so keep both on every path through
                        // this branch.
                        composer.p(false);
                        j2_2.e(function, null, false, null, null, AddFolderLambdas.navigationIcon, composer, 196608);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    a0.o_2 composer = (a0.o_2) value;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.x()) {
                        composer.N();
                    } else {
                        i0.c_2 content = AddFolderLambdas.title;
                        i0.c_2 lambda = i0.d_2.e(-1154474165, new AddFolderContent(activity, 0), composer);
                        float padding = D3_2.a;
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
                        // The kind-1 instance fills the earlier content argument, and
                        // ContentLambda(activity, 6) fills the later one.
                        q2_2.a(null, i0.d_2.e(-808285231, new AddFolderContent(activity, 1), composer), null, null, null, 0, 0L, 0L, null,
                                i0.d_2.e(-1160954084, new ContentLambda(activity, 6), composer), composer, 805306416, 509);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    a0.o_2 composer = (a0.o_2) value;
                    if ((3 & ((Number) flags).intValue()) == 2 && composer.x()) {
                        composer.N();
                    } else {
                        AdNonTheme.Theme(true, i0.d_2.e(-189374195, new AddFolderContent(activity, 2), composer), composer, 54);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
