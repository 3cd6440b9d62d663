// Stand in for the compose-runtime 1.7 snapshot states under their minified names: d0_2 = MutableIntState,
// c0_2 = MutableFloatState (U0_2 State, Y_2 MutableState, g0_2 mutableStateOf's state: see their files).
package app.shared

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf

class d0_2(value: Int) : MutableIntState by mutableIntStateOf(value) {
    fun h(): Int = intValue
    fun j(value: Int) { intValue = value }
}

class c0_2(value: Float) : MutableFloatState by mutableFloatStateOf(value) {
    fun h(): Float = floatValue
    fun j(value: Float) { floatValue = value }
}
