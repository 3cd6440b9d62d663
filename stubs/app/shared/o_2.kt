// Stands in for androidx.compose.runtime.Composer (compose-runtime 1.7) under its minified member names.
package app.shared

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap

abstract class o_2 protected constructor(real: androidx.compose.runtime.Composer) : ComposerWrapper(real) {
    /** compoundKeyHash */
    val P: Int get() = compoundKeyHash
    /** inserting */
    val O: Boolean get() = real.inserting

    fun V(key: Int): o_2 { real.startRestartGroup(key); return this }
    fun r(): p0_2? = real.endRestartGroup()?.let { p0_2(it) }
    fun T(key: Int) = real.startReplaceGroup(key)
    fun R(key: Int, dataKey: Any?) = real.startMovableGroup(key, dataKey)
    fun p(isNode: Boolean) = end(isNode)
    fun X() = real.startReusableNode()
    fun l(factory: Function0<*>) = real.createNode(factory)
    fun h0() = real.useNode()
    fun H(): Any? = real.rememberedValue()
    fun e0(value: Any?) = real.updateRememberedValue(value)
    fun i(value: Any?): Boolean = real.changedInstance(value)
    fun g(value: Any?): Boolean = real.changed(value)
    fun e(value: Int): Boolean = real.changed(value)
    fun x(): Boolean = real.skipping
    fun N() = real.skipToGroupEnd()
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun <T> k(local: CompositionLocal<T>): T = real.consume(local)
    fun <V, T> b(value: V, block: (T, V) -> Unit) = real.apply(value, block)
    fun m(): CompositionLocalMap = real.currentCompositionLocalMap
}
