// Stands in for androidx.compose.foundation.layout.RowScope / RowScopeInstance (foundation-layout 1.7):
// a = the instance; a(scope, m) = weight(1f).
package G

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import m0.r

class d0_2(@JvmField val real: RowScope) : RowScope by real {
    override fun equals(other: Any?) = other is d0_2 && other.real == real
    override fun hashCode() = real.hashCode()

    companion object {
        @JvmField val a = d0_2(app.shared.Scopes.rowScope())
        @JvmStatic fun a(scope: RowScope, modifier: Modifier): r = r(with(scope) { r.u(modifier).weight(1f, true) })
    }
}
