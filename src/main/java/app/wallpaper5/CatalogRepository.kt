package app.wallpaper5

import app.wallpaper3.WallpaperParser2
import cyvinix.wallpaper.one4wall.One4WallApplication
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the remote wallpaper catalog (its REST tables), keeping the last response of each
 * listing in the page database so that a failed request can fall back to it.
 */
class CatalogRepository(private val app: One4WallApplication, private val okHttp: OkHttpClient) {
    /** Shuffle pagers by token; ShuffleWallpaperLoader keeps at most two. */
    val cache = LinkedHashMap<String, WallpaperPager>()

    val database: PageDatabaseHelper by lazy { PageDatabaseHelper(app, "catalog_pages.db", null, 1) }

    /** The response body of a GET; any status other than 2xx throws. */
    suspend fun fetchWallpapers(url: HttpUrl): String = try {
        withContext(Dispatchers.IO) {
            okHttp.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${url.encodedPath}")
                response.body!!.string()
            }
        }
    } catch (e: IOException) {
        // The call blocks on past a cancel; failing after it, its caller was cancelled, not failed (no fallback is written).
        currentCoroutineContext().ensureActive()
        throw e
    }

    /** [fetchWallpapers] as its resumed frame (EndpointContinuation) calls it. */
    suspend fun executeRequest(url: HttpUrl?): String = fetchWallpapers(url!!)

    /** The rows at [url]; the body is stored under [cacheKey] and read back when the request fails. */
    suspend fun fetchJson(url: HttpUrl, cacheKey: String): List<JSONObject> = fetchJsonPage(url, cacheKey).first

    /** [fetchJson]'s rows, and whether they are the stored ones because the request failed. */
    suspend fun fetchJsonPage(url: HttpUrl, cacheKey: String): Pair<List<JSONObject>, Boolean> {
        var stored = false
        val body = try {
            fetchWallpapers(url).also { database.savePage(0, cacheKey, it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            stored = true
            database.loadPayload(0, cacheKey) ?: throw e
        }
        val rows = JSONArray(body)
        return List(rows.length()) { rows.getJSONObject(it) } to stored
    }

    fun parseJsonList(body: String): List<Wallpaper> {
        val rows = JSONArray(body)
        return List(rows.length()) { WallpaperParser2.parseWallpaper(rows.getJSONObject(it)) }
    }

    /** Translated names of a table's rows by id for [locale]; none when they can't be had. */
    suspend fun loadTranslations(table: String, locale: String): Map<String, String> {
        val url = "https://db.catalog.example".toHttpUrl().newBuilder().addPathSegments("rest/v1/translations")
            .addQueryParameter("select", "row_id,name")
            .addQueryParameter("table_name", "eq.$table")
            .addQueryParameter("locale", "eq.$locale")
            .build()
        val rows = try {
            fetchJson(url, "translations:$table:$locale")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return emptyMap()
        }
        return rows.associate { it.optString("row_id") to it.optString("name") }
    }
}
