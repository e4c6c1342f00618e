/*
 * Builds REST queries against the wallpaper backend and derives onboarding state for the app.
 * addDeviceFilter picks the rows allowed for this device class, and every catalog query goes
 * through it. Queries run through CatalogRepository.fetchJson under string cache keys. The install
 * referrer and the theme derived from it are saved in the "one4wall_onboarding" preferences, so
 * later calls read the stored values. getTheme therefore hits the network only until the first
 * result is saved.
 */
package app.wallpaper5

import android.content.Context
import android.hardware.SensorManager
import androidx.window.WindowSdkExtensions
import androidx.window.layout.WindowInfoTracker
import java.io.InputStreamReader
import java.util.Locale
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import cyvinix.wallpaper.one4wall.One4WallApplication
import org.json.JSONObject
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import app.wallpaper3.ListInterleaver
import app.wallpaper3.WallSearchUtils
import app.wallpaper3.WallpaperParser2

class WallpaperRepository2(internal val app: One4WallApplication) {
    /**
     * Checked once from the hardware when the object is built. The public isAdaptiveDevice also
     * honours an "adaptive_device" preference flag.
     */
    private val adaptiveDevice = isAdaptiveDevice(app)
    internal val client = CatalogRepository(app, app.httpClient())

    /** Whether this device counts as adaptive (the welcome gift's visibility filter). */
    internal val adaptive: Boolean get() = isAdaptiveDevice()

    suspend fun fetchWallpapers(categories: Set<String>): List<Wallpaper> {
        val builder = "https://db.wallpaper-catalog.example".toHttpUrl().newBuilder()
            .addPathSegments("rest/v1/wallpapers")
            .addQueryParameter(
                "select",
                if (UrlFilter.desktopEnabled)
                    "id,n,cl,ca,u,t,pro,is_live,live_data,depth,tags,created_at,scheduled_from,a,color,d,desktop,universal,master,master_t,master_p,focal_x,focal_y,asset_version,featured_from"
                else
                    "id,n,cl,ca,u,t,pro,is_live,live_data,depth,tags,created_at,scheduled_from,a,color,d,desktop"
            )
            .addQueryParameter("visible", "eq.true")
        // This is where the query splits into universal=eq.true on adaptive devices and
        // desktop=eq.false elsewhere.
        addDeviceFilter(builder)
        builder
            .addQueryParameter("icon_pack", "eq.false")
            .addQueryParameter("pro", "eq.false")
            .addQueryParameter("is_live", "eq.false")
            .addQueryParameter("scheduled_from", "lt.${ListInterleaver.nextFiveMinuteBoundary()}")
            .addQueryParameter("order", "downloads.desc.nullslast,id.desc")
            .addQueryParameter("limit", "24")
        RequestUtils.addOrFilter(builder, categories)
        val url = builder.build()
        val cacheKey = "first-result:${url.newBuilder().removeAllQueryParameters("scheduled_from").build()}"
        // Rows are checked again on the client. Pro items, wallpapers not visible for this device,
        // and category mismatches are dropped, even though the query already asks for pro=false.
        return client.fetchJson(url = url, cacheKey = cacheKey).map(WallpaperParser2::parseWallpaper)
            .filter { item ->
                !item.pro && WallSearchUtils.isWallVisible(item, isAdaptiveDevice()) &&
                    RequestUtils.matchesCategories(item, categories)
            }
    }

    suspend fun fetchRecommendedWallpapers(categories: Set<String>): List<Wallpaper> {
        // A fetch that takes longer than 8 seconds yields an empty list, not an exception.
        val all = withTimeoutOrNull(8_000L) { fetchWallpapers(categories) } ?: emptyList()
        // One wallpaper per collection first, then the remaining ones, without duplicates
        val firstPost = all.distinctBy { it.collection.substringBefore(',').trim() }

        val firstPostMapped = firstPost.map { it.id }.toSet()
        val interleaved = firstPost + all.filter { it.id !in firstPostMapped }

        val visitedIds = HashSet<String>()
        // visitedIds drops any id that appears twice in the fetched rows, and at most 11 items are
        // returned.
        return interleaved.filter { item -> visitedIds.add(item.id) }.take(11)
    }

    suspend fun fetchInstallReferrer(): String? {
        // The mutex serializes callers so that only one referrer lookup runs at a time.
        return RequestUtils.mutex.withLock {
            val prefs = app.getSharedPreferences("one4wall_onboarding", 0)
            if (prefs.contains("install_referrer")) {
                return@withLock prefs.getString("install_referrer", null)
            }
            val campaign = withTimeoutOrNull(3_000L) { InstallReferrerReader(app).fetchReferrer() }
            // Only a non-null referrer is saved. A timeout or a null result leaves the key unset,
            // so the next call tries again.
            if (campaign != null) { prefs.edit().putString("install_referrer", campaign).apply() }
            campaign
        }
    }

    fun isAdaptiveDevice(): Boolean {
        return adaptiveDevice || app.getSharedPreferences("one4wall_onboarding", 0).getBoolean("adaptive_device", false)
    }

    private fun isAdaptiveDevice(context: Context): Boolean {
        val packageManager = context.packageManager
        var adaptive = packageManager.hasSystemFeature("android.hardware.sensor.hinge_angle")
        if (adaptive) return adaptive

        // Falls back to the default sensor of type 36 when the system feature is absent.
        val sensorManager = context.getSystemService("sensor") as? SensorManager
        val sensor = sensorManager?.getDefaultSensor(36)
        adaptive = sensor != null
        if (adaptive) return adaptive

        // Postures are only queried when the window extensions version is 6 or higher. Any
        // exception thrown while reading them counts as not adaptive.
        if (WindowSdkExtensions.getInstance().extensionVersion >= 6) {
            return runCatching {
                WindowInfoTracker.getOrCreate(context).supportedPostures.isNotEmpty()
            }.getOrDefault(false)
        }
        return false
    }

    /** The onboarding feeds' form of [addDeviceFilter], chained on the builder. */
    fun HttpUrl.Builder.applyDeviceFilter(): HttpUrl.Builder = apply { addDeviceFilter(this) }

    /** [isAdaptiveDevice] as the onboarding feeds read it. */
    @get:JvmName("adaptiveDeviceFlag")
    val isAdaptiveDevice: Boolean get() = isAdaptiveDevice()

    /**
     * How many visible wallpapers carry any of [tags] (all visible ones without tags), as the
     * onboarding shows beside its sample; the source's live flag narrows it to live ones.
     */
    suspend fun tagsWallpaperCount(source: JSONObject?, tags: Set<String>): Int {
        val builder = "https://db.backend.example".toHttpUrl().newBuilder()
            .addPathSegments("rest/v1/wallpapers")
            .addQueryParameter("select", "id")
            .addQueryParameter("visible", "eq.true")
        addDeviceFilter(builder)
        if (source?.optBoolean("live") == true) builder.addQueryParameter("is_live", "eq.true")
        // The tags are sorted so that the URL, and with it the cache key, does not depend on set
        // order. For example, {"b","a"} becomes or=(tags.cs.{a},tags.cs.{b}).
        if (tags.isNotEmpty()) builder.addQueryParameter("or", tags.sorted().joinToString(",", "(", ")") { "tags.cs.{$it}" })
        val url = builder.build()
        // The count is the number of rows returned, not a server-side count.
        return client.fetchJson(url, "onboarding-count:$url").size
    }

    fun addDeviceFilter(builder: HttpUrl.Builder) {
        if (isAdaptiveDevice()) {
            builder.addQueryParameter("universal", "eq.true")
        } else {
            builder.addQueryParameter("desktop", "eq.false")
        }
    }

    suspend fun getTheme(): String {
        val sp = app.getSharedPreferences("one4wall_onboarding", 0)
        // A saved theme ends the call, so the referrer is read at most until a theme has been
        // stored.
        sp.getString("theme", null)?.let { return it }

        val referrer = fetchInstallReferrer()
        var theme = "standard"
        if (referrer != null && !referrer.isBlank()) {
            val parsedParams = RequestUtils.parseQuery(referrer)
            val validThemes = listOf("anime", "live", "dark", "ai")
            // The parameters are checked in this order. For each one, an exact match is tried
            // before a substring match, and the first hit ends the loop. For example,
            // utm_content="my_anime" yields "anime" even if utm_campaign is exactly "dark".
            for (param in listOf("utm_content", "utm_campaign", "utm_term")) {
                val value = parsedParams[param] ?: continue
                val lowered = value.lowercase(Locale.ROOT)
                val match = validThemes.firstOrNull { lowered == it }
                if (match != null) { theme = match; break }

                val fuzzyMatch = validThemes.firstOrNull { lowered.contains(it) }
                if (fuzzyMatch != null) { theme = fuzzyMatch; break }
            }
        }

        // "standard" is saved as well, so a missing referrer does not cause a retry.
        // attribution_verified is true whenever a referrer was returned, even a blank one.
        sp.edit()
            .putString("theme", theme)
            .putBoolean("attribution_verified", referrer != null)
            .apply()
        return theme
    }

    fun loadThemeConfig(theme: String): JSONObject? {
        // The asset is reopened and parsed on every call. An unknown theme key returns null.
        val inputStream = app.assets.open("onboarding/themes.json")
        val themes = JSONObject(
            InputStreamReader(inputStream, Charsets.UTF_8).buffered(8192).use { it.readText() }
        )
        return themes.optJSONObject(theme)
    }

    suspend fun getWallpaperOrFetch(categories: Set<String>): Wallpaper? {
        val selected = app.wallpaperUnlocks().getOffered()
        // An offered wallpaper that fits this device and the categories is returned directly. If
        // it does not fit but is already claimed, the result is null and nothing is fetched.
        if (selected != null) {
            if (WallSearchUtils.isWallVisible(selected, isAdaptiveDevice()) && RequestUtils.matchesCategories(selected, categories)) {
                return selected
            }
            if (app.wallpaperUnlocks().isClaimed(selected)) {
                return null
            }
        }
        // In every other case the welcome gift is fetched, and the result is null if that takes
        // longer than 8 seconds.
        val result = withTimeoutOrNull(8_000L) { fetchWelcomeGift(categories) }

        return result
    }
}
