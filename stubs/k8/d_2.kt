// Stands in for kotlin.jvm.functions.Function4 under its minified name (invoke = p); composer and scopes wrapped.
package k8

import app.shared.ComposerWrapper.toApp

@Suppress("UNCHECKED_CAST")
interface d_2<P1, P2, P3, P4, R> : Function4<P1, P2, P3, P4, R> {
    fun p(a: P1, b: P2, c: P3, d: P4): R
    override fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R = p(toApp(p1) as P1, toApp(p2) as P2, toApp(p3) as P3, p4)
}
