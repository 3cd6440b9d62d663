// Stands in for androidx.compose.runtime.RecomposeScopeImpl (compose-runtime 1.7): writing `d` registers the
// restart block through the real ScopeUpdateScope.updateScope, handing the block the wrapped composer.
package app.shared

import androidx.compose.runtime.ScopeUpdateScope

class p0_2(private val scope: ScopeUpdateScope) {
    var d: Function2<*, *, *>? = null
        set(block) {
            field = block
            @Suppress("UNCHECKED_CAST")
            val b = block as Function2<Any?, Any?, Any?>?
            if (b != null) scope.updateScope { c, changed -> b.invoke(ComposerWrapper.wrap(c), changed) }
        }
}
