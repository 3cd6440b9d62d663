/*
 * Builds the area revealed behind a swiped row: a box with the delete background color, with its
 * content centered, that shows the elrorix_delete drawable and runs a click handler. The handler
 * is a SwipeBoxActions built from the fragment, item, scope and swipe state. It is stored through
 * composer.e0, read back with composer.H, and rebuilt only when an input reports a change or
 * nothing is stored yet. The node is then built in a fixed order: X, create or reuse, measure
 * policy, local map, key hash, modifier, icon, and finally p(true).
 */
package elrorix.ui.settings

import jp.velberia.adblock.R
import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeListFragment
import model.YoutubeVideo
import theme.Colors

// Content revealed behind a swiped row: a delete icon on a colored background that runs the delete action on click.
class SwipeBoxDeleteContent(
    val fragment: ElroRixYoutubeListFragment,
    val item: YoutubeVideo,
    val scope: t8.G_2
) : k8.e_2<T.s_2, Float, a0.o_2, Int, Any> {
    override fun n(swipeableState: T.s_2, offset: Float, composer: a0.o_2, changed: Int): Any {
        var dirty = changed
        // When neither bit of 0x30 arrives set, the flags gain 32 if composer.g(swipeableState)
        // returns true and 16 otherwise. For example, changed 1024 with g false becomes 1040.
        if ((dirty and 0x30) == 0) {
            dirty = dirty or (if (composer.g(swipeableState)) 32 else 16)
        }
        // 0x411 is 1041, so this matches only when bits 0x400 and 0x10 are set and bit 0x1 is
        // clear, as in 1040 above. Then composer.N() runs and nothing is drawn.
        if ((dirty and 0x411) == 1040 && composer.x()) {
            composer.N()
        } else {
            val center = m0.c_2.e
            val background = androidx.compose.foundation.a_2.a(
                androidx.compose.foundation.layout.c_2.c,
                Colors.deleteBackground,
                t0.G_2.a
            )
            // T here and p(false) below bracket the caching of the click handler.
            composer.T(1966354502)
            val fragment = this.fragment
            val fragmentChanged = composer.i(fragment)
            val item = this.item
            val itemsChanged = fragmentChanged or composer.i(item)
            val scope = this.scope
            // Kotlin's Boolean or does not short-circuit, so composer.i runs for fragment, item
            // and scope on every pass, in the same order.
            val invalid = ((dirty and 0x70) == 32) or (itemsChanged or composer.i(scope))
            var onClick = composer.H()
            if (invalid || onClick == a0.k.a) {
                // The handler captures swipeableState as well, so a change to that state (dirty
                // bits 0x70 equal to 32) also forces a new handler.
                onClick = SwipeBoxActions(fragment, item, scope, swipeableState, 0)
                composer.e0(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClickFunction = onClick as () -> Unit
            composer.p(false)
            // The click is layered on the background modifier, so the whole colored area is the
            // click target.
            val clickable = androidx.compose.foundation.a_2.d(background, false, null, onClickFunction, 7)
            val measurePolicy = G.p_2.d(center, false)
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val materialized = m0.a_2.d(composer, clickable)
            val constructor = L0.i_2.b
            composer.X()
            // composer.O chooses between creating the node with the constructor and h0() on the
            // existing one.
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.h0()
            }
            a0.b_2.w(composer, measurePolicy, L0.i_2.e)
            a0.b_2.w(composer, localMap, L0.i_2.d)
            val setKeyHash = L0.i_2.f
            if (composer.O || composer.H() != compositeKeyHash) {
                n3.i_2.k(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            a0.b_2.w(composer, materialized, L0.i_2.c)
            // The icon is emitted inside the box node before p(true) closes it.
            p5.v0_2.c(U8.f_2.P(R.drawable.elrorix_delete, composer), null, null, null, 0.0f, null, composer, 48, 124)
            composer.p(true)
        }
        return Unit
    }
}
