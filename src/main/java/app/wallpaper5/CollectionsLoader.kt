/*
 * Loads catalog collections from a REST table, saving each successful response and falling back to
 * saved copies when the fetch fails. It then pairs each collection name with its translation.
 */
package app.wallpaper5

import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONArray
import java.util.concurrent.CancellationException

internal class CollectionsLoader(
    private val desktop: Boolean,
    private val premium: Boolean,
    private val cache: CatalogRepository,
    private val userId: String,
) {
    suspend fun load(): List<CatalogCollection> {
        // The key separates all four desktop/premium combinations, but the table changes only for
        // desktop without premium: desktop=true with premium=true still reads "collections".
        val cacheKey = "collections-v2:${desktop}:${premium}"
        val table = if (desktop && !premium) "desktop_collections" else "collections"
        val text = try {
            cache.fetchWallpapers(
                "https://db.catalog.example".toHttpUrl().newBuilder().addPathSegments("rest/v1/$table").addQueryParameter("select", "id,name").addQueryParameter("order", "order.asc").build()
            ).also { cache.database.savePage(0, cacheKey, it) }
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general catch so that it never triggers the
            // cache fallback.
            throw e
        } catch (e: Exception) {
            // Falls back to the last stored response, then to the older cache key
            cache.database.loadPayload(0, cacheKey) ?: cache.database.loadPayload(0, "collections-v1:$desktop") ?: throw e
        }
        val rows = JSONArray(text)
        val translations = cache.loadTranslations(table, userId)
        // distinctBy keeps only the first collection for each name.
        return buildList {
            for (i in 0 until rows.length()) {
                // Rows that are not objects, or whose name is blank or the literal "null", are
                // skipped. A blank or "null" translation falls back to the name.
                rows.optJSONObject(i)?.let { item ->
                    item.optString("name").takeIf { !it.isBlank() && it != "null" }?.let { name ->
                        add(
                            CatalogCollection(
                                name,
                                translations[item.optString("id")]?.takeIf { !it.isBlank() && it != "null" } ?: name
                            )
                        )
                    }
                }
            }
        }.distinctBy(CatalogCollection::name)
    }
}
