/*
 * Renders the filter screen as one Function2 whose kind picks a layer of the composable tree. Each
 * layer receives an o_2 composer and an int of flags, either builds its content or calls
 * composer.N(), and returns Unit. Inner layers are created on demand as fresh ElroRixFilterContent
 * instances over the same activity and passed through d_2.e.
 */
package elrorix.filter.compose;

import X.D3_2;
import X.j2_2;
import X.q2_2;
import X.v_2;

import app.shared.k;
import app.shared.o_2;

import app.elrorix.ui.ContentLambda;
import app.theme.ElroRixTheme;

import i0.c_2;
import i0.d_2;

import jp.velberia.adblock.ui_elrorix.filter.ElroRixFilterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Kinds nest. Kind 3 applies ElroRixTheme around kind 2. Kind 2 passes kind 1 as a slot to q2_2.a.
 * Kind 1 passes kind 0 as a slot of v_2.b.
 */
public final class ElroRixFilterContent implements Function2 {
    /**
     * Kinds 0 to 2 each have their own branch, and any other value takes the default branch.
     */
    public final int kind;
    public final ElroRixFilterActivity activity;

    public ElroRixFilterContent(ElroRixFilterActivity elroRixFilterActivity, int i) {
        this.kind = i;
        this.activity = elroRixFilterActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                o_2 composer = (o_2) obj;
                // The body is skipped only when the low two bits of the flags equal 2 and
                // composer.x() is true. For example, flags 6 (binary 110) give 6 & 3 = 2, so with
                // x() true the branch calls N(); flags 5 give 1, so the body runs.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.x()) {
                    composer.T(-628575984);
                    ElroRixFilterActivity elroRixFilterActivity = this.activity;
                    boolean changed = composer.g(elroRixFilterActivity);
                    Object rememberedValue = composer.H();
                    // The callback is rebuilt only when composer.g flags the activity or the
                    // stored slot still holds k.a. Otherwise the object saved by e0 is reused, so
                    // j2_2.e receives the same ElroRixFilterCallback across runs.
                    if (changed || rememberedValue == k.a) {
                        rememberedValue = new ElroRixFilterCallback(elroRixFilterActivity, 0);
                        composer.e0(rememberedValue);
                    }
                    Function0 callback = (Function0) rememberedValue;
                    composer.p(false);
                    j2_2.e(callback, null, false, null, null, PreviewComposables.previewFooterLambda, composer, 196608);
                    break;
                } else {
                    composer.N();
                    break;
                }
            case 1:
                o_2 composer2 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.x()) {
                    c_2 titleLambda = PreviewComposables.previewHeaderLambda;
                    // A new kind-0 instance is built on every run of this branch, and d_2.e
                    // receives it along with the composer.
                    c_2 navigationLambda = d_2.e(-1205325633, new ElroRixFilterContent(this.activity, 0), composer2);
                    // static read kept for class initialization
                    float ignored = D3_2.a;
                    // The colour argument comes from ElroRixTheme.scheme.primary passed through
                    // D3_2.a with the current composer.
                    v_2.b(titleLambda, null, navigationLambda, null, 0.0f, null, D3_2.a(ElroRixTheme.scheme.primary, composer2), composer2, 390, 186);
                    break;
                } else {
                    composer2.N();
                    break;
                }
            case 2:
                o_2 composer3 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.x()) {
                    // Besides the kind-1 slot, q2_2.a also gets a kind-12 ContentLambda over the
                    // same activity as its final lambda argument.
                    q2_2.a(null, d_2.e(-1322242311, new ElroRixFilterContent(this.activity, 1), composer3), null, null, null, 0, 0L, 0L, null, d_2.e(632932878, new ContentLambda(this.activity, 12), composer3), composer3, 805306416, 509);
                    break;
                } else {
                    composer3.N();
                    break;
                }
            default:
                o_2 composer4 = (o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.x()) {
                    // Since this is the default branch, kind 3 and any value outside 0 to 2 all
                    // wrap the tree in the theme.
                    ElroRixTheme.apply(true, d_2.e(1481606461, new ElroRixFilterContent(this.activity, 2), composer4), composer4, 54);
                    break;
                } else {
                    composer4.N();
                    break;
                }
        }
        // Both the rendering path and the skipped path fall through to this single Unit return.
        return Unit.INSTANCE;
    }
}
