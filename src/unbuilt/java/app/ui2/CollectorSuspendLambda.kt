/*
 * Suspend lambda that wraps the holder in a new InteractionEvent each time it runs and hands that
 * event to the cache's handle call.
 */
package app.ui2

import interaction.CacheConfig
import interaction.InteractionHolder
import interaction.InteractionEvent
import kotlinx.coroutines.CoroutineScope

class CollectorSuspendLambda(
    val cache: CacheConfig,
    val source: InteractionHolder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        cache.handle(InteractionEvent(source))
    }
}
