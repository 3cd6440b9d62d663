// Stands in for androidx.compose.foundation.layout.PaddingValues (foundation-layout 1.7): the code's type for the
// padding the real Scaffold hands its content (wrapped by app.shared.Scopes).
package G

import androidx.compose.foundation.layout.PaddingValues

class V(@JvmField val real: PaddingValues) : PaddingValues by real {
    override fun equals(other: Any?) = other is V && other.real == real
    override fun hashCode() = real.hashCode()
}
