// Stands in for kotlin.jvm.functions.Function4 under the name QuadFunction (invoke = call); composer and scopes wrapped.
package functions

import app.shared.ComposerWrapper.toApp

interface QuadFunction : Function4<Any?, Any?, Any?, Any?, Any?> {
    fun call(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any?
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = call(toApp(p1), toApp(p2), toApp(p3), p4)
}
