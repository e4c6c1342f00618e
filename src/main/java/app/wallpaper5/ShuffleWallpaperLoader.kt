package app.wallpaper5

import app.pager.RandomSource
import org.json.JSONArray
import java.util.concurrent.CancellationException

/**
 * Loads pages of a seeded shuffle of the catalog.
 */
class ShuffleWallpaperLoader(
    private val initialSeed: Long,
    private val source: CatalogQuery,
    private val storage: WallpaperApi,
    private val index: Int,
) {
    /**
     * Loads the page at [index] and stores its payload; on failure the stored payload is returned instead.
     */
    suspend fun load(): CatalogPage {
        // The seed and the query's cache key both go into the token, so each combination gets its
        // own pager and its own stored payload.
        val token = "shuffle-v1:$initialSeed:${source.cacheKey()}"
        return try {
            val pager = storage.cache[token] ?: createPager(token)
            val result = pager.loadPage(index)
            storage.database.savePage(
                index,
                token,
                JSONArray(result.wallpapers.map { it.toJson() }).toString(),
            )
            result
        } catch (error: CancellationException) {
            // Cancellation is rethrown so that it never falls back to the stored payload.
            throw error
        } catch (error: Exception) {
            val cached = storage.database.loadPayload(index, token) ?: throw error
            CatalogPage(storage.parseJsonList(cached), hasMore = false, fromCache = true)
        }
    }

    private suspend fun createPager(token: String): WallpaperPager {
        val latest = storage.fetchWallpapers(source.buildDailyUrl(null, 1)).let(::JSONArray)
            .optJSONObject(0)?.getLong("id") ?: 0L
        // Excluding MAX_VALUE keeps latest + 1 from overflowing; an empty first page gives 0.
        require(latest >= 0L && latest < Long.MAX_VALUE)
        val randomIndex = RandomSource(initialSeed).nextLong(0L, latest + 1L)
        val pager = WallpaperPager(randomIndex, initialSeed, WallpaperUrlCoroutine(storage, source))
        storage.cache[token] = pager
        // Keep at most two shuffles cached, dropping the oldest first.
        while (storage.cache.size > 2) storage.cache.remove(storage.cache.keys.first())
        return pager
    }
}
