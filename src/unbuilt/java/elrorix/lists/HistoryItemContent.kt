/*
 * Row renderer that the lazy list from HistoryListBuilder calls once per index. Kind 0 reads
 * historyList and the other kind reads searchResults, so each kind must be paired with a builder
 * count taken from the same list. Kind 0 wraps the row in a full-width column whose first child is
 * an optional date label, then hands the row body to the activity's buildHistoryItem; the other
 * kind calls buildHistoryItem directly, with no header. Both kinds first fold the index change
 * into the flags and may take the early branch instead of rendering.
 */
package elrorix.lists

import java.util.Calendar
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBrowserHistoryActivity
import resources.StringIds
import theme.AppColors

// Item of the history list (kind 0, with date headers) or of the search results (other kinds).
class HistoryItemContent(
    val activity: ElroRixBrowserHistoryActivity,
    val kind: Int
) : k8.d_2<Any?, Any?, Any?, Any?, Any?> {

    override fun p(itemScope: Any?, indexArg: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        when (kind) {
            0 -> {
                itemScope as I.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as a0.o_2
                val flags = (flagsArg as Number).toInt()
                // When bits 0x30 of the flags are clear, 32 or 16 is OR-ed in depending on
                // composer.e(index). For example, flags 0 become 32 or 16, while flags that
                // already hold 0x20 stay as they are.
                val changedFlags = if ((flags and 0x30) == 0) flags or (if (composer.e(index)) 32 else 16) else flags
                // Masking with 0x91 gives 144 only when bits 0x80 and 0x10 are set and bit 0x01 is
                // clear. For instance, 0x90 passes the mask, while 0xA0 gives 0x80 and always
                // renders.
                if ((changedFlags and 0x91) == 144 && composer.x()) {
                    composer.N()
                } else {
                    val act = activity
                    // The index is used unchecked here and again in the header comparison, so the
                    // list must not have shrunk below the count that was handed to the lazy list.
                    val data = act.historyList[index]
                    val modifier = m0.o_2.a
                    val fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val column = G.t_2.a(G.k.c, m0.c_2.v, composer, 0)
                    val key = composer.P
                    val locals = composer.m()
                    val materialized = m0.a_2.d(composer, fillWidth)
                    val factory = L0.i_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    a0.b_2.w(composer, column, L0.i_2.e)
                    a0.b_2.w(composer, locals, L0.i_2.d)
                    val setKey = L0.i_2.f
                    // The key is written again when composer.O is true or when composer.H() no
                    // longer equals the key read earlier from composer.P.
                    if (composer.O || composer.H() != key) {
                        n3.i_2.k(key, composer, key, setKey)
                    }
                    a0.b_2.w(composer, materialized, L0.i_2.c)
                    composer.T(1838259448)
                    val hist = act.historyList
                    // Date header before the first entry of each day
                    if (index == 0 || !h1.f_2.m(hist[index].getTimestamp(), hist[index - 1].getTimestamp())) {
                        val timestamp = data.getTimestamp()
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = timestamp
                        val format = StringIds.youtube_date
                        // Calendar.MONTH is zero-based, so 1 is added; a timestamp in March is
                        // passed as month 3 to the youtube_date string.
                        val date: String = act.getString(
                            format,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1,
                            calendar.get(Calendar.DAY_OF_MONTH)
                        )
                        val fontSize = h1.x_2.j(14)
                        val weight = a1.k.e
                        val color = AppColors.instance.dateText
                        X.x3.b(date, androidx.compose.foundation.layout.b_2.l(modifier, 8.0f, 0.0f, 2), color, fontSize, null, weight, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024)
                    }
                    composer.p(false)
                    act.buildHistoryItem(data, composer, 0)
                    composer.p(true)
                }
            }
            else -> {
                itemScope as I.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as a0.o_2
                val flags = (flagsArg as Number).toInt()
                val changedFlags = if ((flags and 0x30) == 0) flags or (if (composer.e(index)) 32 else 16) else flags
                if ((changedFlags and 0x91) == 144 && composer.x()) {
                    composer.N()
                } else {
                    val act = activity
                    act.buildHistoryItem(act.searchResults[index], composer, 0)
                }
            }
        }
        return Unit
    }
}
