/*
 * Serves as a (FocusState) -> Unit focus callback, one per entry. Only index 7 writes focused, so
 * focus changes on the other entries leave it unchanged.
 */
package tvsettings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/** Keeps the focus of the rail's last entry (back) in focused; the other entries keep nothing. */
class SettingFocusListener(val index: Int, val focused: MutableState<Boolean>) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        if (index == 7) focused.value = state.isFocused
    }
}
