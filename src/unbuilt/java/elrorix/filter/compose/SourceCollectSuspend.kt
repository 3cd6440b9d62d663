package elrorix.filter.compose

import androidx.compose.foundation.pager.PagerState as d_2
import kotlinx.coroutines.CoroutineScope as G_2

class SourceCollectSuspend(
    val source: d_2,
    val page: Int
) : suspend (G_2) -> Unit {

    /**
     * Each call scrolls the stored pager to the stored page.
     */
    override suspend fun invoke(scope: G_2) {
        source.animateScrollToPage(page)
    }
}
