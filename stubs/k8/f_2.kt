// Stands in for kotlin.jvm.functions.Function6 under its minified name (invoke = e); composer and scopes wrapped.
package k8

import app.shared.ComposerWrapper.toApp

@Suppress("UNCHECKED_CAST")
interface f_2<P1, P2, P3, P4, P5, P6, R> : Function6<P1, P2, P3, P4, P5, P6, R> {
    fun e(a: P1, b: P2, c: P3, d: P4, e: P5, f: P6): R
    override fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5, p6: P6): R =
        e(toApp(p1) as P1, toApp(p2) as P2, toApp(p3) as P3, toApp(p4) as P4, toApp(p5) as P5, p6)
}
