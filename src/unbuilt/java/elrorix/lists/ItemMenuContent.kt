/*
 * Shared dropdown body for bookmark, folder and download rows. [kind] decides which activity type
 * [activity] and which item type [item] are cast to, so a mismatched pairing throws a
 * ClassCastException when a menu entry is composed. Each branch emits three entries, labelled by
 * BookmarkMenuLabel for kinds 0 and 1 or by ListMenuLabel kind 1 for downloads. Each entry's click
 * handler is an ItemMenuAction that carries the entry position, the item, the row [index], [scope]
 * and the same kind, and is recreated only when one of those inputs changes.
 */
package elrorix.lists

import app.shared.Y_2
import androidx.activity.ComponentActivity
import jp.velberia.adblock.ui.browser.model.BookmarkData
import jp.velberia.adblock.ui.browser.model.BookmarkFolderData
import jp.velberia.adblock.ui.browser.model.DownloadData
import jp.velberia.adblock.ui_elrorix.browser.ElroRixBookmarkListActivity
import jp.velberia.adblock.ui_elrorix.browser.ElroRixDownloadListActivity

// Dropdown menu with three entries for a bookmark (kind 0), a bookmark folder (kind 1) or a download (other kinds).
class ItemMenuContent(
    val activity: ComponentActivity,
    val item: Any,
    val index: Int,
    val scope: Y_2<*>,
    val kind: Int                      // 0=bookmark, 1=folder, 2=download
) : k8.c_2<Any?, Any?, Any?, Any?> {

    /**
     * The three branches have the same shape. They differ only in their casts, the integer
     * constants passed to i0.d_2.e and composer.T, and the label class, so a change to one branch
     * usually has to be mirrored in the other two.
     */
    override fun i(receiver: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        when (kind) {
            0 -> {
                receiver as G.w_2
                val composer = composerArg as a0.o_2
                val flags = (flagsArg as Number).toInt()
                // Masking with 0x11 gives 16 only when bit 0x10 is set and bit 0x01 is clear:
                // flags 0x10 and 0x12 may take the early branch, while 0x11 or 0 render the menu.
                if ((flags and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    // The entry position m drives both the BookmarkMenuLabel text and the
                    // ItemMenuAction, so the label and the action for one position stay aligned.
                    for (m in 0..2) {
                        val act = activity as ElroRixBookmarkListActivity
                        val txt = i0.d_2.e(-319251633, BookmarkMenuLabel(act, m, 0), composer)
                        composer.T(1559401969)
                        // The row index is part of the comparison, so the same bookmark at a new
                        // position gets a fresh ItemMenuAction carrying the new index. Because
                        // `or` does not short-circuit, all four composer checks run on every pass.
                        val changed = composer.i(act) or composer.e(m) or composer.i(item as BookmarkData) or composer.e(index)
                        var click = composer.H()
                        if (changed || click === a0.k.a) {
                            val action = ItemMenuAction(act, m, item as BookmarkData, index, scope, 0)
                            composer.e0(action)
                            click = action
                        }
                        val onClick = click as Function0<Unit>
                        composer.p(false)
                        X.n_2.b(txt, onClick, null, null, null, false, null, null, null, composer, 6)
                    }
                }
            }
            1 -> {
                receiver as G.w_2
                val composer = composerArg as a0.o_2
                val flags = (flagsArg as Number).toInt()
                if ((flags and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    for (m in 0..2) {
                        val act = activity as ElroRixBookmarkListActivity
                        val txt = i0.d_2.e(867363658, BookmarkMenuLabel(act, m, 1), composer)
                        composer.T(-1365423290)
                        // Same comparison as the bookmark branch, but casting to
                        // BookmarkFolderData; the action is built with kind 1 so that it receives
                        // the item as a folder.
                        val changed = composer.i(act) or composer.e(m) or composer.i(item as BookmarkFolderData) or composer.e(index)
                        var click = composer.H()
                        if (changed || click === a0.k.a) {
                            val action = ItemMenuAction(act, m, item as BookmarkFolderData, index, scope, 1)
                            composer.e0(action)
                            click = action
                        }
                        val onClick = click as Function0<Unit>
                        composer.p(false)
                        X.n_2.b(txt, onClick, null, null, null, false, null, null, null, composer, 6)
                    }
                }
            }
            else -> {
                receiver as G.w_2
                val composer = composerArg as a0.o_2
                val flags = (flagsArg as Number).toInt()
                if ((flags and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    for (m in 0..2) {
                        val act = activity as ElroRixDownloadListActivity
                        // Downloads reuse ListMenuLabel, which the history menu uses with kind 0,
                        // here with kind 1.
                        val txt = i0.d_2.e(-166690056, ListMenuLabel(act, m, 1), composer)
                        composer.T(-848078051)
                        val changed = composer.i(act) or composer.e(m) or composer.i(item as DownloadData) or composer.e(index)
                        var click = composer.H()
                        if (changed || click === a0.k.a) {
                            val action = ItemMenuAction(act, m, item as DownloadData, index, scope, 2)
                            composer.e0(action)
                            click = action
                        }
                        val onClick = click as Function0<Unit>
                        composer.p(false)
                        X.n_2.b(txt, onClick, null, null, null, false, null, null, null, composer, 6)
                    }
                }
            }
        }
        return Unit
    }
}
