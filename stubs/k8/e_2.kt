// Stands in for a second minified kotlin.jvm.functions.Function4 (invoke = n); composer and scopes wrapped.
package k8

import app.shared.ComposerWrapper.toApp

@Suppress("UNCHECKED_CAST")
interface e_2<P1, P2, P3, P4, R> : Function4<P1, P2, P3, P4, R> {
    fun n(a: P1, b: P2, c: P3, d: P4): R
    override fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R = n(toApp(p1) as P1, toApp(p2) as P2, toApp(p3) as P3, p4)
}
