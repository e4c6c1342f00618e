package app.ui4

import app.wallpaper5.CatalogAccess
import app.wallpaper5.CatalogSort
import app.wallpaper5.GlassSettings
import app.wallpaper5.Wallpaper
import access.AccessState
import access.AccessStatus

/**
 * Immutable UI snapshot. Changes are made by copying it inside a state update, so each field is
 * read consistently within one snapshot.
 */
data class AppState(
    val ready: Boolean,
    val access: AccessState,
    val developerPro: Boolean = false,
    val onboardingGiftId: String?,
    val migrationPending: Boolean,
    val importedLegacy: Boolean,
    val destination: Destination,
    val wallpapers: List<Wallpaper>,
    val loading: Boolean,
    val refreshing: Boolean,
    val hasMore: Boolean,
    val offline: Boolean,
    val error: String?,
    val search: String,
    val sort: CatalogSort,
    val filter: CatalogAccess,
    val favoritesOnly: Boolean,
    val collection: String?,
    val openCollection: String?,
    val collections: List<String>,
    val collectionsError: Boolean,
    val interests: Set<String>,
    val collectionLabels: Map<String, String>,
    val shuffleSeed: Long?,
    val desktop: Boolean,
    val universalOnly: Boolean,
    val favorites: Set<String>,
    val theme: String,
    val accent: String?,
    val materialYou: Boolean,
    val selected: Wallpaper?,
    val target: app.ui4.PreviewTarget,
    val previewWallpapers: List<Wallpaper>,
    val previewAdjustments: Map<String, Float>,
    val focalX: Float,
    val focalY: Float,
    val zoom: Float,
    val saturation: Float,
    val brightness: Float,
    val glass: GlassSettings,
    val busy: Boolean,
    val message: String?,
    val prompt: String,
    val linkLoading: Boolean,
    val settingsRoute: String?,
) {
    /** The listing's first page is still loading. */
    @JvmField val firstLoad: Boolean = loading && wallpapers.isEmpty()

    /** The listing's error, as the empty-catalog footer (ScreenContent2 kind 4) reads it. */
    val catalogError: String? = error

    /** A save or apply runs ([busy]), as the Generate tab's result card asks it. */
    val isSaving: Boolean get() = busy

    /** A copy marked [busy], for Java callers, which cannot name copy's arguments. */
    fun withBusy(busy: Boolean): AppState = copy(busy = busy)
    /** The state with [route] as the pending settings route (null: none), as RouteUpdateCoroutine sets it. */
    fun withSettingsRoute(route: String?): AppState = copy(settingsRoute = route)
    /** The state with [id] as the claimed welcome gift, as ToggleCollector sets it. */
    fun withOnboardingGift(id: String?): AppState = copy(onboardingGiftId = id)

    /** A wallpaper is selected, so its detail pane is open. */
    val isDetailOpen: Boolean get() = selected != null

    /** The selected wallpaper's id and the listing, as another version's Pro screen reads them. */
    val selectedId: String? get() = selected?.id
    val items: List<Wallpaper> get() = wallpapers

    /** The interest chips' options (the collections) and picks, the chosen collection and the preview frame, under the settings content's names. */
    val filterOptions: List<String> get() = collections
    val selectedFilters: Set<String> get() = interests
    val selectedCollection: String? get() = collection
    val previewTarget: PreviewTarget get() = target

    /** The access and the glass look under the names the personal onboarding reads them by. */
    val subscription: AccessState get() = access
    val glassMode: GlassSettings get() = glass

    /** Only the favourites are listed (the favourites button's state, as CatalogButtonContent reads it). */
    val showFavorites: Boolean get() = favoritesOnly

    // Pro wallpapers are not unlocked by a trial, only by full access.
    fun isUnlocked(wallpaper: Wallpaper): Boolean {
        // The gift check and the access check both use this resolved id.
        val id = wallpaper.resolveAccessId()
        // The onboarding gift and non-pro wallpapers are unlocked whatever the access status is.
        return id == onboardingGiftId || !wallpaper.pro ||
            (access.status != AccessStatus.TrialPro && access.isWallpaperAccessible(System.currentTimeMillis(), id, wallpaper.pro))
    }

    fun isAvailable(wallpaper: Wallpaper): Boolean {
        val id = wallpaper.resolveAccessId()
        // Unlike isUnlocked, this does not exclude TrialPro, so trial access makes pro wallpapers
        // available.
        return id == onboardingGiftId || access.isWallpaperAccessible(System.currentTimeMillis(), id, wallpaper.pro)
    }

    /**
     * Stays false while the access status is Unknown, so no pro prompt appears before access has
     * resolved.
     */
    fun requiresPro(wallpaper: Wallpaper): Boolean = !isAvailable(wallpaper) && access.status != AccessStatus.Unknown

    /** The favourites, under the name the auto-change page reads. */
    val favoriteIds: Set<String> get() = favorites

    /** Wallpapers unlocked whatever the access: the onboarding gift. */
    val unlockedIds: Set<String> get() = setOfNotNull(onboardingGiftId)

    fun canUse(wallpaper: Wallpaper): Boolean = isUnlocked(wallpaper)

    /** The access the editor's export reads whether the user is Pro from. */
    val clock: AccessState get() = access

    /** The search, under the name the catalog header reads. */
    val searchQuery: String get() = search

    /** The collections failed to load: the header offers to load them again. */
    val loadingCollections: Boolean get() = collectionsError

    /** The open wallpaper, under the name the feed's rows read. */
    val selection: Wallpaper? get() = selected
}
