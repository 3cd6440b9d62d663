/*
 * Draws the foreground of a swipeable row by handing the item to fragment.ItemRow. The box scope,
 * swipe state, offset and width are received but not read here.
 */
package elrorix.ui.settings

import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeListFragment
import model.YoutubeVideo

// Foreground content of a swipeable row: the item itself.
class SwipeBoxItemContent(
    val fragment: ElroRixYoutubeListFragment,
    val item: YoutubeVideo
) : k8.f_2<androidx.compose.foundation.layout.a_2, T.s_2, Float, Float, a0.o_2, Int, Any> {
    override fun e(
        boxScope: androidx.compose.foundation.layout.a_2,
        swipeableState: T.s_2,
        offset: Float,
        width: Float,
        composer: a0.o_2,
        changed: Int
    ): Any {
        // 0x2001 is 8193, so this matches only with bit 0x2000 set and bit 0x1 clear, as with
        // changed 8192. Then composer.N() runs instead of the row.
        if ((changed and 0x2001) == 8192 && composer.x()) {
            composer.N()
        } else {
            fragment.ItemRow(item, composer, 0)
        }
        return Unit
    }
}
