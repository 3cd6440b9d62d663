// Stands in for kotlinx.coroutines.CoroutineScope under its minified name; the composition scope the code
// remembers (b_2.m) is one, cancelled when it leaves the composition as rememberCoroutineScope's is.
package t8

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

interface G_2 : CoroutineScope

class CompositionScope(private val scope: CoroutineScope) : G_2, CoroutineScope by scope, RememberObserver {
    override fun onRemembered() {}
    override fun onForgotten() = scope.cancel()
    override fun onAbandoned() = scope.cancel()
}
