/*
 * Chooses one of four composable bodies by kind. Kind 0 draws one history row, 1 one liked row, 2
 * the fragment's LikeList, and any other value its HistoryList. Kinds 0 and 1 read o2 as the list
 * index, o3 as the composer and o4 as the changed flags, while kinds 2 and 3 read only o3; o1 is
 * never read. A history row adds a date header when its day differs from the previous entry's,
 * wraps the item in a swipe box whose revealed side deletes it, and ends with a divider. A liked
 * row shows only ItemRow and a divider.
 */
package elrorix.ui.settings

import java.util.Calendar
import jp.velberia.adblock.R
import jp.velberia.adblock.ui_elrorix.youtube.ElroRixYoutubeListFragment
import model.YoutubeVideo
import theme.Colors
import theme.Theme

/**
 * kind is fixed per instance, so each instance always runs the same branch of p.
 */
class YoutubeListLambdas(
    private val fragment: ElroRixYoutubeListFragment,
    private val kind: Int
) : k8.d_2<Any?, Any?, Any?, Any?, Any?> {
    override fun p(o1: Any?, o2: Any?, o3: Any?, o4: Any?): Any? {
        when (this.kind) {
            0 -> {
                val index = (o2 as Number).toInt()
                val composer = o3 as a0.o_2
                val changed = (o4 as Number).toInt()
                // If index bits 0x30 are unset, they become 32 when composer.e(index) is true and
                // 16 otherwise. For example, changed 128 with e false gives 144, and 144 and 0x91
                // is 144, so composer.N() runs in place of the row.
                val dirty = if ((changed and 0x30) == 0) changed or (if (composer.e(index)) 32 else 16) else changed
                if ((dirty and 0x91) == 144 && composer.x()) {
                    composer.N()
                } else {
                    val fragment = this.fragment
                    val item = fragment.historyItems.get(index) as YoutubeVideo
                    val modifier = m0.o_2.a
                    val fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val measurePolicy = G.t_2.a(G.k.c, m0.c_2.v, composer, 0)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = m0.a_2.d(composer, fillWidth)
                    val constructor = L0.i_2.b
                    composer.X()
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
                    // T here and p(false) further down bracket the optional date header.
                    composer.T(1907694203)
                    // Date header before the first item and whenever the day changes from the previous item
                    if (index == 0
                        || !h1.f_2.m(
                            (fragment.historyItems.get(index) as YoutubeVideo).timestamp,
                            (fragment.historyItems.get(index - 1) as YoutubeVideo).timestamp
                        )
                    ) {
                        // Calendar.getInstance uses the default time zone, so the day shown
                        // depends on the device setting.
                        val timestamp = item.timestamp
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = timestamp
                        // Calendar.MONTH starts at zero, hence the +1. A March timestamp yields
                        // MONTH 2 and prints 3.
                        val date = fragment.getString(
                            R.string.youtube_date,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1,
                            calendar.get(Calendar.DAY_OF_MONTH)
                        )
                        val fontSize = h1.x_2.j(14)
                        val fontWeight = a1.k.e
                        val color = Theme.colors.headerText
                        // The header gets 8 of padding on three sides and 0 on the fourth.
                        val padding = 8f
                        X.x3.b(
                            date, androidx.compose.foundation.layout.b_2.m(modifier, padding, padding, padding, 0f), color, fontSize, null, fontWeight,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
                        )
                    }
                    composer.p(false)
                    // The scope is created only when composer.H returns a0.k.a and is then reused,
                    // so every delete handler for this row across passes gets the same scope
                    // object.
                    var rememberedScope = composer.H()
                    if (rememberedScope == a0.k.a) {
                        rememberedScope = a0.b_2.m(kotlin.coroutines.j_2.a, composer)
                        composer.e0(rememberedScope)
                    }
                    val scope = rememberedScope as t8.G_2
                    // The swipe direction is EndToStart. SwipeBoxDeleteContent fills the revealed
                    // side and SwipeBoxItemContent the foreground, and both receive the same
                    // fragment and item. The numbers given to i0.d_2.e are fixed keys.
                    W4.b_2.i(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), null, C6.c_2.EndToStart, 0.0f, null,
                        80, i0.d_2.e(984423429, SwipeBoxDeleteContent(fragment, item, scope), composer), null,
                        i0.d_2.e(1720812036, SwipeBoxItemContent(fragment, item), composer), composer, 102433158
                    )
                    // Every history row, with or without a header, ends with a divider in
                    // Colors.divider.
                    X.j2_2.d(null, 0.0f, Colors.divider, composer, 384, 3)
                    // p(true) closes the node opened by composer.X above.
                    composer.p(true)
                }
                return Unit
            }
            1 -> {
                val index = (o2 as Number).toInt()
                val composer = o3 as a0.o_2
                val changed = (o4 as Number).toInt()
                // The flag handling is the same as in kind 0, but this row has no header and no
                // swipe box.
                val dirty = if ((changed and 0x30) == 0) changed or (if (composer.e(index)) 32 else 16) else changed
                if ((dirty and 0x91) == 144 && composer.x()) {
                    composer.N()
                } else {
                    val fillWidth = androidx.compose.foundation.layout.c_2.c(m0.o_2.a, 1.0f)
                    val measurePolicy = G.t_2.a(G.k.c, m0.c_2.v, composer, 0)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = m0.a_2.d(composer, fillWidth)
                    val constructor = L0.i_2.b
                    composer.X()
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
                    val fragment = this.fragment
                    // The index is read from likedItems here, not from historyItems.
                    fragment.ItemRow(fragment.likedItems.get(index) as YoutubeVideo, composer, 0)
                    X.j2_2.d(null, 0.0f, Colors.divider, composer, 384, 3)
                    composer.p(true)
                }
                return Unit
            }
            2 -> {
                val composer = o3 as a0.o_2
                // 0 is passed as the changed flags, so LikeList gets no change information from
                // here.
                this.fragment.LikeList(0, composer)
                return Unit
            }
            else -> {
                val composer = o3 as a0.o_2
                // Any kind other than 0, 1 or 2 lands here and draws the history list.
                this.fragment.HistoryList(0, composer)
                return Unit
            }
        }
    }
}
