package app.wallpaper5

import app.tracking.Tracker
import app.wallpaper3.IconCatalog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import cyvinix.wallpaper.one4wall.One4WallApplication
import org.json.JSONArray
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

class NewsSeenStore(private val app: One4WallApplication, private val tracker: Tracker) {
  /**
   * Mode 0 keeps this preferences file private to the app.
   */
  val prefs = this.app.getSharedPreferences("one4wall_news", 0)
  /**
   * Null stands for not yet loaded, which is distinct from an empty list.
   */
  private val seenFlow = MutableStateFlow<List<String>?>(null)
  private val seenState = this.seenFlow.asStateFlow()
  private var seenLoaded = false

  fun getSeenIds(): List<String> {
    // When nothing is stored yet, no ids count as seen.
    val string = this.prefs.getString("seen", null) ?: return emptyList()
    // Unreadable stored JSON counts as nothing seen.
    return runCatching { IconCatalog.toStringSet(JSONArray(string)).toList() }.getOrDefault(emptyList())
  }

  /** The news item the news dialog shows; null while there is none. */
  val current = MutableStateFlow<NewsItem?>(null)

  /**
   * Reads the active banners from the app's backend and shows the newest one not seen yet. A news
   * item already shown is kept; a failed read shows none.
   */
  suspend fun refresh() {
    val url = "https://db.catalog.example/rest/v1/banners".toHttpUrl().newBuilder()
      .addQueryParameter("active", "eq.true")
      .addQueryParameter("order", "id.desc")
      .build()
    val rows = try {
      withContext(Dispatchers.IO) {
        app.httpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
          if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${url.encodedPath}")
          JSONArray(response.body!!.string())
        }
      }
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      return
    }
    val seen = getSeenIds()
    val news = (0 until rows.length()).firstNotNullOfOrNull { i ->
      rows.optJSONObject(i)?.let(PromoBannerParser::parseBanner)?.takeIf { it.id !in seen }
    } ?: return
    if (current.compareAndSet(null, news)) tracker.track("news_view", news.id)
  }

  /** Closes the news dialog; its item counts as seen (the 50 most recent are kept). */
  fun dismiss() {
    val item = current.value ?: return
    val remaining = getSeenIds().filterNot { it == item.id }
    prefs.edit().putString("seen", JSONArray((remaining + item.id).takeLast(50)).toString()).apply()
    current.value = null
  }

  /** Set once the app's start has launched the news refresh. */
  var started = false

  val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
}
