package app.wallpaper5

import app.tracking.Tracker
import app.wallpaper3.IconCatalog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import cyvinix.wallpaper.one4wall.One4WallApplication
import org.json.JSONArray

class NewsSeenStore(private val app: One4WallApplication, private val tracker: Tracker) {
  /**
   * Mode 0 keeps this preferences file private to the app.
   */
  private val prefs = this.app.getSharedPreferences("one4wall_news", 0)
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
}
