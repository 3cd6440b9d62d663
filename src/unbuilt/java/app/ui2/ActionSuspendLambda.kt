/*
 * Suspend lambda that, when run in a coroutine scope, passes the holder itself, not wrapped in an
 * event, to the cache's handle call.
 */
package app.ui2

import interaction.CacheConfig
import interaction.InteractionHolder
import kotlinx.coroutines.CoroutineScope

class ActionSuspendLambda(
    val cache: CacheConfig,
    val source: InteractionHolder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        cache.handle(source)
    }
}
