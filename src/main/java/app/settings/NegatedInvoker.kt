/*
 * Deferred callback that gives its consumer the inverse of the stored flag.
 */
package app.settings

/**
 * Passes the negated value to the consumer.
 */
class NegatedInvoker(
    private val consumer: Function1<Boolean, Unit>,
    private val value: Boolean,
    private val type: Int
) : Function0<Unit> {
    override fun invoke() {
        // Every type yields !value, so a stored true reaches the consumer as false.
        val newValue = when (type) {
            0 -> !value
            else -> !value
        }
        consumer.invoke(newValue)
    }
}
