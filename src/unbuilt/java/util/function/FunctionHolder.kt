/*
 * Stores a no-argument function, exposed through a cast as l_2.
 */
package util.function

import kotlin.jvm.internal.l_2

class FunctionHolder(function : () -> Unit) {
    val function: l_2 = function as l_2
}
