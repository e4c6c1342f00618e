package core

import android.content.Context
import android.net.Uri
import app.ui4.OnboardingState
import app.wallpaper3.ListInterleaver
import app.wallpaper3.WallSearchUtils
import app.wallpaper3.WallpaperParser2
import app.wallpaper5.BrowseEntity
import app.wallpaper5.CatalogRepository
import app.wallpaper5.OnboardingFeedFetch
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperApplier
import app.wallpaper5.WallpaperDestination
import app.wallpaper5.LookType
import app.wallpaper5.WallpaperQueryUrls
import app.wallpaper5.WallpaperRepository2
import app.wallpaper5.ArmType
import cyvinix.wallpaper.one4wall.One4WallApplication
import kotlinx.coroutines.CancellationException
import org.json.JSONObject

/**
 * The onboarding's repository, as OnboardingController calls it: the campaign theme and its landing,
 * the wallpapers that match the picked categories, and applying the chosen one.
 */
class WalzRepository(private val app: One4WallApplication) {
    val context: Context get() = app
    private val catalog by lazy { CatalogRepository(app, app.httpClient()) }
    private val repository by lazy { WallpaperRepository2(app) }

    /** The landing of a campaign [theme] from the app's onboarding/themes.json; null for a theme it has none for. */
    fun loadLanding(theme: String): JSONObject? = runCatching { repository.loadThemeConfig(theme) }.getOrNull()

    /** Stores the install's campaign theme once, from the install referrer (WallpaperRepository2.getTheme). */
    suspend fun resolveTheme(): String = repository.getTheme()

    /** A foldable (hinge sensor or postures), or a device marked adaptive in the onboarding's preferences. */
    fun isAdaptiveDevice(): Boolean = repository.isAdaptiveDevice()

    /**
     * The visible still wallpapers of the picked categories (all of them when none is picked), most
     * downloaded first; free ones only unless the state is a personal arm's, which may pick pro ones.
     */
    suspend fun loadWallpapers(state: OnboardingState): List<Wallpaper> {
        // A campaign theme's onboarding shows its own feeds (OnboardingFeedFetch), over the theme's source tags.
        if (state.hasCustomTheme()) return runCatching { OnboardingFeedFetch.fetchContent(state.theme, repository, state.selected).walls }.getOrElse { if (it is CancellationException) throw it; emptyList() }
        val walls = loadCatalogWallpapers(state)
        // The GiftFirst arm offers the welcome gift first: one Pro wallpaper that the first commit's
        // fetcher stores as the offer (WelcomeGiftClaim), and that applying it claims once.
        if (state.personalArm != ArmType.GiftFirst || state.freeOnly) return walls
        val gift = runCatching { repository.getWallpaperOrFetch(state.selected) }.getOrElse { if (it is CancellationException) throw it; null } ?: return walls
        return listOf(gift) + walls.filter { it.resolveAccessId() != gift.resolveAccessId() }
    }

    private suspend fun loadCatalogWallpapers(state: OnboardingState): List<Wallpaper> = runCatching {
        val url = WallpaperQueryUrls.buildRestUrl("wallpapers").apply {
            addQueryParameter("select", "*")
            addQueryParameter("visible", "eq.true")
            addQueryParameter("is_live", "eq.false")
            addQueryParameter("icon_pack", "eq.false")
            addQueryParameter("scheduled_from", "lt." + ListInterleaver.nextFiveMinuteBoundary())
            if (!state.hasPersonalArm() || state.freeOnly) addQueryParameter("pro", "eq.false")
            if (state.selected.isNotEmpty()) addQueryParameter("ca", "in.(" + state.selected.joinToString(",") + ")")
            addQueryParameter("order", "downloads.desc.nullslast,id.desc")
            addQueryParameter("limit", "24")
        }.build()
        catalog.fetchJson(url, "onboarding:" + url.newBuilder().removeAllQueryParameters("scheduled_from").build()).map(WallpaperParser2::parseWallpaper)
            .filter { WallSearchUtils.isWallVisible(it, isAdaptiveDevice()) }
    }.getOrElse { if (it is CancellationException) throw it; emptyList() }

    /** The catalog's visible categories that the categories page offers, by name. */
    suspend fun loadCategories(): List<BrowseEntity> {
        val url = WallpaperQueryUrls.buildRestUrl("categories").apply {
            addQueryParameter("select", "id,name,image")
            addQueryParameter("visible", "eq.true")
            addQueryParameter("type", "eq.category")
            addQueryParameter("order", "id.asc")
        }.build()
        return catalog.fetchJson(url, "onboarding:categories").map {
            BrowseEntity(it.optString("id"), it.optString("name"), it.optString("name"), it.optString("image"))
        }.filter { it.originalName.isNotBlank() }
    }

    /** Sets [gift] on [destination], zoomed by [zoom]. */
    suspend fun applyWallpaper(gift: Wallpaper, destination: WallpaperDestination, zoom: Float) =
        WallpaperApplier(app, app.httpClient()).applyWallpaper(gift, LookType.Original.edit(zoom), destination) {}

    /** Sets [gift] on both screens, or saves it to [uri] when one was picked. */
    suspend fun applyWallpaper(gift: Wallpaper, uri: Uri?, zoom: Float) {
        val applier = WallpaperApplier(app, app.httpClient())
        if (uri == null) applier.applyWallpaper(gift, LookType.Original.edit(zoom), WallpaperDestination.Both) {}
        else applier.saveBitmap(gift, uri, applier.renderBitmap(gift, LookType.Original.edit(zoom)))
    }
}
