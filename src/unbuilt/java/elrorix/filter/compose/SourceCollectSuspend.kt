/*
 * Suspend lambda that ignores its scope and calls I_2.g with its stored source and page.
 */
package elrorix.filter.compose

import K.I_2
import K.d_2
import t8.G_2

class SourceCollectSuspend(
    val source: d_2,
    val page: Int
) : suspend (G_2) -> Unit {

    override suspend fun invoke(scope: G_2) {
        I_2.g(source, page)
    }
}
