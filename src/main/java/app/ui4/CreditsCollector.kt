/*
 * Suspends while collecting a flow that h1.q_2.M builds from a ListPositionSource over listState
 * and creditCacheRepository, and passes each item to a ListPositionCollector bound to clock. Mode
 * 0 gives both objects variant 0, and any other mode gives both variant 1.
 */
package app.ui4

import kotlinx.coroutines.CoroutineScope

class CreditsCollector(
    val listState: g0.x_2,
    val creditCacheRepository: h1.y0_2,
    val clock: WallpaperCatalogViewModel,
    val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Observes the list position as a snapshot flow and hands every emission to the collector.
        when (mode) {
            0 -> {
                val positions = h1.q_2.M(ListPositionSource(listState, creditCacheRepository, 0))
                val collector = ListPositionCollector(clock, 0)
                positions.c(collector)
            }
            else -> {
                val positions = h1.q_2.M(ListPositionSource(listState, creditCacheRepository, 1))
                val collector = ListPositionCollector(clock, 1)
                positions.c(collector)
            }
        }
    }
}
