// Stands in for androidx.compose.material3.SheetState (material3 1.3): c = isVisible, b = hide().
package X

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
class P2_2(@JvmField val real: SheetState) {
    fun c(): Boolean = real.isVisible
    suspend fun b() = real.hide()
    override fun equals(other: Any?) = other is P2_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
