/*
 * Adapts a ResultProvider to Function0, so invoking it yields either the provider's result or the
 * provider itself.
 */
package app.adblock.util

/** predcate が 0 なら結果を、それ以外は提供元自身を返す */
class ResultSupplier(
    val resultProvider: ResultProvider,
    val predcate: Int,
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        // Any nonzero predcate, negative included, returns the provider without calling result().
        return when (predcate) {
            0 -> resultProvider.result()
            else -> resultProvider
        }

    }
}
