package update

import app.wallpaper3.UpdateParser
import app.wallpaper5.AppUpdateNotice
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray

/**
 * Reads the newest app-update message from the app's backend (its `app_messages` table) and
 * parses it; null when none is newer than this build.
 */
class AppUpdater(private val client: OkHttpClient) {
    suspend fun fetchNotice(): AppUpdateNotice? = withContext(Dispatchers.IO) {
        val url = "https://db.catalog.example/rest/v1/app_messages".toHttpUrl().newBuilder()
            .addQueryParameter("type", "eq.appUpdate")
            .addQueryParameter("order", "id.desc")
            .addQueryParameter("limit", "1")
            .build()
        val body = client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${url.encodedPath}")
            response.body!!.string()
        }
        JSONArray(body).optJSONObject(0)?.let(UpdateParser::parseAppUpdate)
    }
}
