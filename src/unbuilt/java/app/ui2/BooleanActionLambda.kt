/*
 * Zero-argument callback whose kind chooses how the wrapped function is run. Kinds 0, 1 and 3 call
 * the delegate and return true, or return false when it is null. Kinds 2, 4, 5 and 6 call it
 * through !!, so a null delegate throws NullPointerException.
 */
package app.ui2

class BooleanActionLambda(
    val delegate: Function0<*>?,
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                if (delegate != null) {
                    delegate.invoke()
                    return true
                }
                return false
            }
            2, 4, 5, 6 -> {
                 delegate!!.invoke()
                 return true
            }
            1 -> {
                if (delegate != null) {
                    delegate.invoke()
                    return true
                }
                return false
            }
            3 -> {
                if (delegate != null) {
                    delegate.invoke()
                    return true
                }
                return false
            }
            else -> {
                // Any other kind reads the delegate's result as a number and clamps it to 0..1, so
                // 1.7 returns 1.0 and -0.2 returns 0.0.
                val value = (delegate!!.invoke() as Number).toFloat()
                return value.coerceIn(0.0f, 1.0f)
            }
        }
    }
}
