/*
 * Builds pages of up to 48 wallpapers from a fetcher that walks ids upward from a pivot and then
 * wraps below it. Pages are loaded in order, cached, and shuffled with a seed from maxId and the
 * page index.
 */
package app.wallpaper5

import kotlin.random.Random

class WallpaperPager(
    pivot: Long,
    private val maxId: Long,
    private val pageFetcher: WallpaperUrlCoroutine,
) {
    private val loaded = ArrayList<CatalogPage>()
    private var nextCursor: ShuffleRange? = ShuffleRange(pivot)

    suspend fun loadPage(index: Int): CatalogPage {
        require(index >= 0)
        while (loaded.size <= index) {
            // With no cursor left, any later index gets an empty page that is not stored.
            var cursor: ShuffleRange? = nextCursor ?: return CatalogPage(wallpapers = emptyList(), false, false)
            val chunks = ArrayList<Pair<Wallpaper, ShuffleRange>>()
            // One item beyond 48 is gathered only to learn whether another page exists.
            while (cursor != null && chunks.size < 49) {
                val request = cursor
                val limit = 49 - chunks.size
                val items = pageFetcher(request, limit)
                require(items.size <= limit)
                var previous = request.after
                for (item in items) {
                    val value = item.id.toLong()
                    require(value >= 0)
                    require(previous == null || value > previous)
                    require(
                        if (request.wrapped) value < request.pivot else value >= request.pivot,
                    )
                    previous = value
                    chunks += Pair(item, ShuffleRange(request.pivot, request.wrapped, value))
                }
                // A short unwrapped pass means the ids at or above pivot ran out, so the wrapped
                // pass below pivot starts.
                cursor = if (items.size < limit && !request.wrapped) {
                    ShuffleRange(request.pivot, wrapped = true)
                } else {
                    null
                }
            }

            val hasNext = chunks.size > 48
            val visible = chunks.take(48)
            val items = visible.map { it.first }.toMutableList()
            // Deterministic shuffle seeded by the page's position
            val random = Random(maxId xor loaded.size.toLong())
            // Fisher-Yates swap. Example: maxId 1000 on page 2 seeds 1000 xor 2 = 1002.
            for (swapIndex in items.lastIndex downTo 1) {
                val swapTarget = random.nextInt(swapIndex + 1)
                val current = items[swapIndex]
                items[swapIndex] = items[swapTarget]
                items[swapTarget] = current
            }
            // Resuming after the 48th item refetches the 49th for the next page.
            nextCursor = if (hasNext) visible.last().second else null
            loaded += CatalogPage(wallpapers = items, hasNext, fromCache = false)
        }
        return loaded[index]
    }
}
