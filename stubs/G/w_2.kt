// Stands in for androidx.compose.foundation.layout.ColumnScope (foundation-layout 1.7).
package G

import androidx.compose.foundation.layout.ColumnScope

class w_2(@JvmField val real: ColumnScope) : ColumnScope by real {
    override fun equals(other: Any?) = other is w_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
