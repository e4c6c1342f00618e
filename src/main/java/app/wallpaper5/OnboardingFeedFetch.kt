package app.wallpaper5

import app.wallpaper3.ArrayOps
import app.wallpaper3.ListInterleaver
import app.wallpaper3.WallpaperParser2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONObject

/**
 * Returns a builder rather than a URL so that callers can add the limit.
 */
private fun WallpaperRepository2.buildWallpaperQuery(
    json: JSONObject?,
    tags: Set<String>,
    pro: Boolean?,
    liveOnly: Boolean,
): HttpUrl.Builder {
    // Explicit column list; the extended columns are only requested when the flag is set.
    return "https://db.backend.example".toHttpUrl().newBuilder()
        .addPathSegments("rest/v1/wallpapers")
        .addQueryParameter("select", "id,n,cl,ca,u,t,pro,is_live,live_data,depth,tags,created_at,scheduled_from,a,color,d,desktop" + if (UrlFilter.desktopEnabled) ",universal,master,master_t,master_p,focal_x,focal_y,asset_version,featured_from" else "")
        .addQueryParameter("visible", "eq.true")
        .applyDeviceFilter()
        .addQueryParameter("icon_pack", "eq.false")
        .addQueryParameter("scheduled_from", "lt." + ListInterleaver.nextFiveMinuteBoundary())
        .addQueryParameter("order", "downloads.desc.nullslast,id.desc")
        .let { b -> if (pro != null) b.addQueryParameter("pro", "eq.$pro") else b }
        .let { b ->
            // Live-only when requested or when the source config asks for live wallpapers
            if (liveOnly || json?.optBoolean("live") == true) b.addQueryParameter("is_live", "eq.true") else b
        }
        // Match any of the tags, in sorted order
        .let { b ->
            if (!liveOnly && tags.isNotEmpty())
                // Sorting makes the URL independent of set iteration order, so cache keys match.
                // For example, tags {b, a} give or=(tags.cs.{a},tags.cs.{b}). Live-only queries
                // skip the tag filter.
                b.addQueryParameter("or", tags.sorted().joinToString(",", prefix = "(", postfix = ")") { "tags.cs.{$it}" })
            else b
        }
        // Optional case-insensitive substring filter on the color column; blank means none.
        .let { b ->
            val colorFilter = json?.optString("colorFilter")?.ifBlank { null }
            // The value is wrapped in % on both sides, so "blue" becomes ilike.%blue%.
            if (colorFilter != null) b.addQueryParameter("color", "ilike.%$colorFilter%") else b
        }
}

private suspend fun WallpaperRepository2.loadOnboardingWallpapers(
    mode: String,
    json: JSONObject?,
    tags: Set<String>,
    pro: Boolean?,
    liveOnly: Boolean,
): List<Wallpaper> {
    // Standard mode loads 6 per feed, and the other modes load 4.
    val limit = if (mode == "standard") 6 else 4
    val url = buildWallpaperQuery(json, tags, pro, liveOnly)
        .addQueryParameter("limit", limit.toString())
        .build()
    // The key leaves out the time-dependent scheduled_from bound
    return client.fetchJson(url, "onboarding:${url.newBuilder().removeAllQueryParameters("scheduled_from").build()}")
        .map(WallpaperParser2::parseWallpaper).filter { !isAdaptiveDevice || it.universal }
}

/**
 * Loads the onboarding feeds, the extras and the tagged total concurrently, using the tags of
 * the config's source or, without them, the default tags.
 */
private suspend fun CoroutineScope.fetchOnboardingContent(mode: String, repository: WallpaperRepository2, defaultTags: Set<String>): OnboardingContent {
    // The config may be null, so every read after this one is null-tolerant.
    val config = repository.loadThemeConfig(mode)
    // optJSONObject, not getJSONObject: a missing or null source falls back to the default tags.
    val source = config?.optJSONObject("source")
    // The default tags apply when the source or its tags array is missing.
    val sampleTags = source?.optJSONArray("tags")?.let { ArrayOps.toStringSet(it) } ?: defaultTags
    // All four requests start before the first await, so they run concurrently. Awaiting them in
    // order does not serialise them.
    val firstFeed = async { repository.loadOnboardingWallpapers(mode, source, sampleTags, null, false) }
    val secondFeed = async { repository.loadOnboardingWallpapers(mode, source, sampleTags, true, false) }
    // Extras are live-only when the source sets live, and in that case the tag filter is dropped.
    val extrasFeed = async { repository.loadOnboardingWallpapers(mode, source, sampleTags, true, source?.optBoolean("live") == true) }
    val countResult = async { repository.tagsWallpaperCount(source, sampleTags) }
    val first = firstFeed.await()
    val second = secondFeed.await()
    // Standard mode alternates the two feeds; otherwise the second feed comes first.
    val feed = if (mode == "standard") {
        // Interleaves the two feeds and keeps the tail of the longer one. For example, [a,b,c] and
        // [x] give a,x,b,c.
        buildList { for (i in 0 until maxOf(first.size, second.size)) { first.getOrNull(i)?.let(::add); second.getOrNull(i)?.let(::add) } }
    } else {
        // The pro feed is placed ahead of the unfiltered feed.
        second + first
    }
    val fins = extrasFeed.await()
    val totalCount: Int = countResult.await()
    return OnboardingContent(
        walls = feed.distinctBy { it.id },
        live = fins,
        count = totalCount,
    )
}

/**
 * The onboarding feeds' loader as its callers (SyncCoroutine, InstallContinuation) name it: one
 * feed of [key]'s theme from [repository] over [category]'s source and [items] tags.
 */
object OnboardingFeedFetch {
    @JvmStatic
    suspend fun loadOnboardingWallpapers(key: String?, repository: WallpaperRepository2?, category: JSONObject?, items: Set<String>?, bypassCache: Boolean?, fromRefresh: Boolean): List<Wallpaper> =
        repository!!.loadOnboardingWallpapers(key!!, category, items!!, bypassCache, fromRefresh)

    /** The custom theme [mode]'s onboarding content: its feeds, extras and tagged total, loaded at once. */
    @JvmStatic
    suspend fun fetchContent(mode: String, repository: WallpaperRepository2, defaultTags: Set<String>): OnboardingContent =
        coroutineScope { fetchOnboardingContent(mode, repository, defaultTags) }
}
