/*
 * Adds content to the receiver scope for the YouTube list fragment, chosen by kind. Kind 0 calls
 * h0.c_2.g twice, with the first values of mItems[0] and mItems[1] and ListComposable kinds 2 and
 * 3. Kind 1 passes historyItems.size with ListComposable kind 0, and any other kind passes
 * likeItems.size with kind 1.
 */
package elrorix.ui.settings

import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeListFragment

class ListContentBuilder(val fragment: ElroRixYoutubeListFragment, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val receiver2 = receiver as w2.s_2

                // mItems needs at least two pairs whose first values are Strings; otherwise the
                // index or the cast throws.
                val items1 = fragment.mItems
                h0.c_2.g(receiver2, items1[0].first as String, i0.c_2(-1990098354, ListComposable(fragment, 2), true))

                val items2 = fragment.mItems
                h0.c_2.g(receiver2, items2[1].first as String, i0.c_2(-140244681, ListComposable(fragment, 3), true))
            }
            1 -> {
                val receiver2 = receiver as I.g_2
                val size1 = fragment.historyItems.size
                val content = ListComposable(fragment, 0)

                I.g_2.l(receiver2, size1, i0.c_2(-736840806, content, true))
            }
            else -> {
                val receiver2 = receiver as I.g_2
                val size1 = fragment.likeItems.size
                val content = ListComposable(fragment, 1)

                I.g_2.l(receiver2, size1, i0.c_2(2012945887, content, true))
            }
        }
    }
}
