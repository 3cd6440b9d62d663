// Stands in for kotlin.jvm.functions.Function3 under its minified name (invoke = i); the composer the real
// runtime passes is wrapped first. (The code mostly names it without type arguments.)
package k8

import app.shared.ComposerWrapper.toApp

interface c_2 : Function3<Any?, Any?, Any?, Any?> {
    fun i(a: Any?, b: Any?, c: Any?): Any?
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = i(toApp(p1), toApp(p2), p3)
}
