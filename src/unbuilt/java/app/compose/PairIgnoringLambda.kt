package app.compose

import T.a_2

/**
 * Ignores both arguments and always yields the same value.
 */
class PairIgnoringLambda : Function2<Int, Int, a_2> {
    /**
     * Builds a new a_2 from 12 on every call; both arguments are unused.
     */
    override fun invoke(
        p1: Int,
        p2: Int,
    ): a_2 = a_2(12)

    companion object {
        @JvmField
        val INSTANCE = PairIgnoringLambda()
    }
}
