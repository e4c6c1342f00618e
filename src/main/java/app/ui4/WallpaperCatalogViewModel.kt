package app.ui4

import android.app.Application
import android.content.Context
import app.bitmap.BitmapPipeline
import app.wallpaper3.WallpaperAccess
import app.wallpaper3.filterHidden
import wallpaper.WallpaperExporter
import app.size.Size
import coil.size.Dimension
import access.AccessState
import access.AccessStatus
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import androidx.compose.runtime.mutableStateOf
import app.wallpaper5.CatalogFilters
import app.wallpaper5.CatalogAccess
import app.wallpaper5.CatalogSort
import app.wallpaper5.GlassSettings
import app.wallpaper5.PendingPromotion
import app.wallpaper5.SaleOffer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.withResumed
import app.wallpaper5.CatalogPage
import app.wallpaper5.CatalogQuery
import app.wallpaper5.CatalogRepository
import app.wallpaper5.CatalogScope
import app.wallpaper5.MatchingPair
import app.wallpaper5.ShuffleWallpaperLoader
import app.wallpaper5.Wallpaper
import cyvinix.wallpaper.one4wall.One4WallApplication
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.wallpaper5.WallpaperApplier
import app.wallpaper5.WallpaperDestination
import app.wallpaper5.WallpaperEdit
import app.wallpaper5.DailyDrop
import app.wallpaper5.CollectionsLoader
import app.daily.DailyPicker
import cyvinix.wallpaper.one4wall.R
import kotlinx.coroutines.CancellationException
import android.net.Uri
import app.core.Dependencies
import app.wallpaper5.WallpaperSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.wallpaper5.AppUpdateTracker
import app.wallpaper5.NewsSeenStore
import app.wallpaper5.PromoManager
import app.wallpaper5.ProOffer
import app.wallpaper5.Pro
import app.wallpaper5.ProPlan
import app.wallpaper5.PurchaseCoroutine
import app.wallpaper5.TrialReminder
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import update.AppUpdater
import app.prefs.AppPreferences
import app.wallpaper5.AccountState
import app.wallpaper5.DeepLinkParser
import app.wallpaper5.LegacyStorageMigrator
import app.wallpaper5.LibrarySyncStore
import app.wallpaper5.HiddenWallpaper
import app.wallpaper5.CollectionStore
import app.wallpaper5.WallpaperCollection
import app.wallpaper5.WallpaperHistory
import app.wallpaper5.ProfileSyncResult

/**
 * The main screen's view model: holds the [AppState] that the shell and its tab bar read, and the
 * actions they call. The tab survives process death through [savedStateHandle].
 */
class WallpaperCatalogViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application), WallpaperViewModel, MainViewModel {
    /** The app's own settings file (theme, accent, Material You, favorites, interests). */
    val preferences = application.getSharedPreferences("one4wall_native_preferences", Context.MODE_PRIVATE)

    val _state = MutableStateFlow(initialState())
    val state: StateFlow<AppState> = _state.asStateFlow()

    /** Tabs pressed again while already shown; a tab's screen scrolls back to its top. */
    val reselectedDestinations = MutableSharedFlow<Destination>(extraBufferCapacity = 1)

    private fun initialState(): AppState {
        val tab = savedStateHandle.get<String>("destination")
        return AppState(
            // The main surface waits until StartupSync has applied the stored preferences.
            ready = false,
            access = AccessState(),
            onboardingGiftId = null,
            migrationPending = false,
            importedLegacy = false,
            destination = Destination.entries.firstOrNull { it.name == tab } ?: Destination.Daily,
            wallpapers = emptyList(),
            loading = false,
            refreshing = false,
            hasMore = true,
            offline = false,
            error = null,
            search = "",
            sort = CatalogSort.Latest,
            filter = CatalogAccess.All,
            favoritesOnly = false,
            collection = null,
            openCollection = null,
            collections = emptyList(),
            collectionsError = false,
            interests = preferences.getStringSet("interests", emptySet())!!.toSet(),
            collectionLabels = emptyMap(),
            shuffleSeed = savedStateHandle.get<Long>("shuffleSeed"),
            desktop = false,
            universalOnly = false,
            favorites = preferences.getStringSet("favorites", emptySet())!!.toSet(),
            theme = preferences.getString("theme", "Dark")!!,
            accent = preferences.getString("accent", null),
            materialYou = preferences.getBoolean("material_you", false),
            selected = null,
            target = PreviewTarget.Screen,
            previewWallpapers = emptyList(),
            previewAdjustments = emptyMap(),
            focalX = 0.5f,
            focalY = 0.5f,
            zoom = 1f,
            saturation = 1f,
            brightness = 0f,
            glass = preferences.getString("glass", null)?.let { app.wallpaper3.parseGlass(org.json.JSONObject(it)) } ?: GlassSettings(),
            busy = false,
            message = null,
            prompt = savedStateHandle.get<String>("prompt") ?: preferences.getString("draft_prompt", "")!!,
            linkLoading = false,
            settingsRoute = savedStateHandle.get<String>("settingsRoute"),
        )
    }

    /** A tab of the tab bar was pressed: shows it, or tells its screen it was pressed again. */
    fun tabPressed(destination: Destination) {
        if (_state.value.destination == destination && _state.value.selected == null) {
            reselectedDestinations.tryEmit(destination)
        } else {
            navigateToTab(destination)
        }
    }

    /** The Settings tab's open page, kept here: a wallpaper opened from a page replaces the tab until it closes. */
    @OptIn(SavedStateHandleSaveableApi::class)
    val settingsPage = savedStateHandle.saveable("settingsPage") { mutableStateOf("settings") }

    /** Shows [destination], closing an open wallpaper. */
    fun navigateToTab(destination: Destination) {
        savedStateHandle["destination"] = destination.name
        // The streak page left open comes back with its tab, as an opening: an ad that failed elsewhere meanwhile is not its own
        if (destination == Destination.Settings && _state.value.destination != destination && settingsPage.value == "streak") clearAdFailure()
        // An open detail showed its message itself, as at clearSelection
        _state.update { it.copy(destination = destination, selected = null, message = it.message.takeIf { _ -> it.selected == null }) }
    }

    // ── Catalog: the Daily and Browse listings ──
    val catalog by lazy { getApplication<One4WallApplication>().let { CatalogRepository(it, it.httpClient()) } }

    /** The listing's state (wallpapers, hasMore, error) under the name the catalog code reads. */
    val catalogState get() = _state

    /** Id of a wallpaper the grid scrolls to once it is loaded. */
    val pendingScrollKey = MutableStateFlow<String?>(null)

    private var browseFilters = Triple<String?, String?, String?>(null, null, null)
    /** Browse's trending listing is open: its own order, which leaves the Daily feed's as it is. */
    private var browseTrending = false
    /** The order of Browse's listing: trending while its trending listing is open, else the shared one. */
    private val browseSort get() = if (browseTrending) CatalogSort.Trending else _state.value.sort
    private var catalogPage = 0
    private var catalogJob: Job? = null

    /** The listing that the shown tab, search and filters describe. */
    fun catalogQuery(): CatalogQuery {
        val s = _state.value
        val scope = when {
            // The favourites filter is the Daily tab's: Browse lists the catalog
            s.destination == Destination.Browse -> CatalogScope.Browse
            s.favoritesOnly -> CatalogScope.Favorites
            else -> CatalogScope.Daily
        }
        return CatalogQuery(
            search = s.search, sort = if (scope == CatalogScope.Browse) browseSort else s.sort,
            access = s.filter, desktop = s.desktop, universalOnly = s.universalOnly, favoriteIds = s.favorites, scope = scope,
            collection = s.collection, interests = s.interests, browseCategory = browseFilters.first,
            browseAlbum = browseFilters.second, color = browseFilters.third,
        )
    }

    /** One plain page of [query] from the catalog, [pro] narrowing it to free or pro wallpapers; a stored page (offline) ends the listing. */
    suspend fun fetchCatalogPage(query: CatalogQuery, page: Int, pro: Boolean?): CatalogPage {
        // No favourite ids: nothing to ask the catalog for, as in the first commit's loader (PurchaseCoroutine2)
        if (query.scope == CatalogScope.Favorites && query.numericFavoriteIds().isEmpty()) return CatalogPage(emptyList(), hasMore = false, fromCache = false)
        val (rows, stored) = catalog.fetchJsonPage(query.buildPageUrl(page, pro), query.cacheKey() + ":" + page)
        val wallpapers = rows.map(app.wallpaper3.WallpaperParser2::parseWallpaper)
        val size = query.pageSize()
        return CatalogPage(wallpapers.take(size), !stored && wallpapers.size > size, stored)
    }

    /** Appends the next page: a shuffle of the daily feed, a free/pro interleave or a plain page. */
    fun loadNextCatalogPage() {
        if (catalogJob?.isActive == true || !_state.value.hasMore) return
        val query = catalogQuery()
        val page = catalogPage
        val seed = _state.value.shuffleSeed
        // The free/pro filter: where the query leaves the pro flag to its caller, it is this choice.
        val pro = when (query.access) { CatalogAccess.Free -> false; CatalogAccess.Pro -> true; else -> null }
        _state.update { it.copy(loading = true, error = null) }
        catalogJob = viewModelScope.launch {
            try {
                val result = when {
                    seed != null && query.scope == CatalogScope.Daily -> ShuffleWallpaperLoader(seed, query, catalog, page).load()
                    // The free/pro interleave through the first commit's loader, which keeps its pages for offline use.
                    query.needsClientFilter() && pro == null -> app.wallpaper5.PurchaseCoroutine2().loadCatalog(catalog, query, page)
                    else -> fetchCatalogPage(query, page, pro)
                }
                catalogPage = page + 1
                listedScope = query.scope
                // Wallpapers the user has hidden stay out of the listing; the favourites' query carries no Live choice, kept here.
                val shown = result.wallpapers.filterHidden(getApplication<One4WallApplication>().idSet.hiddenIds())
                    .filter { query.scope != CatalogScope.Favorites || query.access != CatalogAccess.Live || it.live }
                // A page that the catalog shifted (a wallpaper added since the last one) repeats rows: each is listed once.
                _state.update { it.copy(wallpapers = (it.wallpapers + shown).distinctBy { w -> w.id }, hasMore = result.hasMore, loading = false, offline = result.fromCache) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _state.update { it.copy(loading = false, error = appContext.getString(R.string.catalog_load_failed)) }
            }
        }
    }

    fun loadMore() = loadNextCatalogPage()

    /** The listing's refresh (ReferenceInvoker kinds 11 and 13): from its first page again. */
    fun refresh() = reloadCatalog()

    /** Starts the listing again from its first page. */
    fun reloadCatalog() {
        syncBrowseSelection()
        catalogJob?.cancel()
        catalogPage = 0
        _state.update { it.copy(wallpapers = emptyList(), hasMore = true, loading = false, error = null, offline = false) }
        loadNextCatalogPage()
    }

    fun updateSearchQuery(query: String) {
        _state.update { it.copy(search = query) }
        reloadCatalog()
    }

    fun applyBrowseFilters(category: String?, album: String?, color: String?) {
        browseFilters = Triple(category, album, color)
        _state.update { it.copy(favoritesOnly = false) }
        reloadCatalog()
    }

    fun searchByColor(wallpaper: Wallpaper, color: String) {
        navigateToTab(Destination.Browse)
        clearBrowseListing()
        applyBrowseFilters(null, null, color)
    }

    fun selectTag(tag: String) {
        navigateToTab(Destination.Browse)
        clearBrowseListing()
        _state.update { it.copy(favoritesOnly = false) }
        updateSearchQuery(tag)
    }

    fun openTrending() {
        browseTrending = true
        _state.update { it.copy(favoritesOnly = false) }
        navigateToTab(Destination.Browse)
        reloadCatalog()
    }

    /** A new seeded shuffle of the daily feed; [refresh] reloads the listing with it. */
    fun shuffleCatalog(refresh: Boolean) {
        val seed = Random.nextLong()
        savedStateHandle["shuffleSeed"] = seed
        _state.update { it.copy(shuffleSeed = seed) }
        if (refresh) reloadCatalog()
    }

    /** Opens [wallpaper]'s detail (the editor's export, ThemeAction kind 2, opens the creation this way). */
    fun open(wallpaper: Wallpaper) = selectWallpaper(wallpaper)

    /** Opens [wallpaper]'s detail, its preview starting at the wallpaper's own focal point and with no message of the one before. */
    fun selectWallpaper(wallpaper: Wallpaper) {
        openedFromDrop = false
        _state.update { it.openedAt(wallpaper).copy(selected = wallpaper, message = null) }
    }

    /** The daily drop card, above the listing, opened the detail: its close scrolls to no tile. */
    private var openedFromDrop = false

    /** Opens today's [drop] from its card (ActionTask kind 16). */
    fun openDailyDrop(drop: app.wallpaper5.DailyDrop) {
        selectWallpaper(drop.wallpaper)
        openedFromDrop = true
    }

    /** The state with [wallpaper]'s own focal point and no adjustments, as its detail opens. */
    private fun AppState.openedAt(wallpaper: Wallpaper) =
        copy(focalX = wallpaper.focalX ?: 0.5f, focalY = wallpaper.focalY ?: 0.5f, zoom = 1f, saturation = 1f, brightness = 0f)

    fun openMatchingPair(pair: MatchingPair) = selectWallpapers(pair.partnerOne, listOf(pair.partnerOne, pair.partnerTwo))

    /** Opens [wallpaper] in the detail with [wallpapers] as the ones it previews beside it. */
    fun selectWallpapers(wallpaper: Wallpaper, wallpapers: List<Wallpaper>) {
        selectWallpaper(wallpaper)
        _state.update { it.copy(previewWallpapers = wallpapers) }
    }

    /** The scope (Daily, Browse, Favorites) whose listing is shown; null before the first page. */
    private var listedScope: CatalogScope? = null

    /** A tab's screen came into view: lists its scope unless that listing is already shown. */
    fun showListing() {
        if (listedScope != catalogQuery().scope || (_state.value.wallpapers.isEmpty() && _state.value.hasMore)) reloadCatalog()
    }

    fun search(query: String) {
        // The first letter typed on the Browse home opens the listing, whose search field then takes the focus.
        if (query.isNotEmpty() && _state.value.destination == Destination.Browse && isBrowseHome(_state.value, browseState.value)) {
            browseState.update { it.copy(focusSearch = true) }
        }
        updateSearchQuery(query)
    }

    fun sort(sort: CatalogSort) {
        // A chosen order ends a shuffle of the daily feed, whose pages would keep their shuffled order.
        savedStateHandle.remove<Long>("shuffleSeed")
        // An order picked in Browse's trending listing keeps the listing open in that order; one picked on Daily leaves it as it is.
        if (_state.value.destination == Destination.Browse) {
            if (browseTrending) categoriesPage = true
            browseTrending = false
        }
        _state.update { it.copy(sort = sort, shuffleSeed = null) }
        keepFilters()
        reloadCatalog()
    }

    /** The free/pro filter. */
    fun setFilterCategory(access: CatalogAccess) {
        _state.update { it.copy(filter = access) }
        keepFilters()
        reloadCatalog()
    }

    /** The device toggles: desktop wallpapers, or those made for every screen. */
    fun setFilterFlags(desktop: Boolean, universalOnly: Boolean) {
        _state.update { it.copy(desktop = desktop, universalOnly = universalOnly) }
        keepFilters()
        reloadCatalog()
        // The collection chips and the Browse home are the device's: they are loaded again for the new one.
        loadCollections()
        if (browseState.value.let { it.ready || it.loading }) { loadBrowseHome(true); retitleOpenAlbum() }
        // So is today's drop, which a device without one does not show; a load for the device before ends.
        dailyDropJob?.cancel()
        dailyDropLoading.value = false
        dailyDrop.value = null
        refreshDailyDrop()
    }

    /** Keeps the listing's filters, which StartupSync restores at the next start. */
    private fun keepFilters() = _state.value.let { s ->
        preferences.edit().putString("catalog_filters", CatalogFilters(s.filter, s.sort, s.desktop, s.universalOnly).toJson()).apply()
    }

    /** The Daily feed's collection chip; null shows every collection. */
    fun selectCollection(collection: String?) {
        _state.update { it.copy(collection = collection) }
        reloadCatalog()
    }

    /** ActionDispatcher kind 8's name for [selectCollection]. */
    fun setCollection(collection: String) = selectCollection(collection)

    /** The category, album and colour of the Browse filters, as last applied. */
    fun browseFilters() = browseFilters

    /** Leaves a filtered Browse listing: search, filters and trending sort are cleared. */
    fun browseBack() {
        clearBrowseListing()
        reloadCatalog()
    }

    /** Clears the Browse listing's search, filters and trending sort, as a listing opened from a wallpaper's tag or colour starts. */
    private fun clearBrowseListing() {
        browseFilters = Triple(null, null, null)
        categoriesPage = false
        browseTrending = false
        _state.update { it.copy(search = "") }
    }

    // ── The Browse home's click group (HomeActionCallback): its members under the names it calls ──
    /** Opens the Browse tab; with [selection], its listing (the trending one, a category, ...). */
    fun openPrimaryBrowse(selection: BrowseSelection? = null) {
        navigateToTab(Destination.Browse)
        if (selection != null) showBrowseResultsPage(selection)
    }

    /** Leaves a Browse listing for the Browse home (as its back arrow does). */
    fun closeBrowseResults() = browseBack()

    /** Returns to the tab that a Browse listing was opened from (ActionLambda saves it as browseResultsOrigin). */
    fun openBrowseOrigin(origin: Destination) = navigateToTab(origin)

    /** The Browse home's sections loaded again. */
    fun refreshRecommended() = loadBrowseHome(true)

    /** Opens the Browse listing of the album [collection]; null leaves it for the whole listing. */
    fun openCollection(collection: String?) = applyBrowseFilters(null, collection, null)

    /** Loads the next page once the list's end comes into view; [force] also retries after an error, and today's drop on Daily. */
    fun maybeLoadMore(force: Boolean) {
        val s = _state.value
        if (force && s.destination == Destination.Daily && dailyDrop.value?.nextAt == null) refreshDailyDrop()
        if (s.loading || !s.hasMore || (s.error != null && !force)) return
        loadNextCatalogPage()
    }

    /** Today's drop on the Daily tab, and whether it is being picked. */
    val dailyDrop = MutableStateFlow<DailyDrop?>(null)
    val dailyDropLoading = MutableStateFlow(false)

    private var dailyDropJob: Job? = null

    fun refreshDailyDrop() {
        if (dailyDropLoading.value) return
        dailyDropLoading.value = true
        dailyDropJob = viewModelScope.launch {
            try {
                dailyDrop.value = DailyPicker(catalog).pickDaily(catalogQuery().copy(scope = CatalogScope.Daily)) ?: dailyDrop.value
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // the drop stays as it was; the feed shows its own error
            } finally {
                if (isActive) dailyDropLoading.value = false
            }
        }
    }

    private var collectionsJob: Job? = null

    /** Loads the collections that the Daily feed's chips offer; a load under way (the previous device's or language's) is cancelled. */
    fun loadCollections() {
        val s = _state.value
        collectionsJob?.cancel()
        collectionsJob = viewModelScope.launch {
            try {
                val collections = CollectionsLoader(s.desktop, false, catalog, languageCode ?: java.util.Locale.getDefault().language).load()
                val names = collections.map { it.name }
                // A picked collection that the device's chips no longer offer stops narrowing the feed.
                val dropped = _state.value.collection?.let { it !in names } == true
                _state.update { state ->
                    state.copy(collections = names, collectionLabels = collections.associate { it.name to it.label }, collectionsError = false, collection = state.collection?.takeIf { it in names })
                }
                if (dropped) reloadCatalog()
                // An open Browse listing of a collection takes its title in these labels' language.
                browseState.value.selection.primary?.let { name -> _state.value.collectionLabels[name] }
                    ?.let { label -> browseState.update { it.copy(selection = it.selection.copy(title = label)) } }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _state.update { it.copy(collectionsError = true) }
            }
        }
    }

    // ── Detail: the open wallpaper's preview adjustments ──
    fun clearSelection() {
        // The listing that the detail covered comes back at the wallpaper (WallpaperListLoadCoroutine); the Browse home and the drop card are no listing.
        val s = _state.value
        val listed = !openedFromDrop && (s.destination == Destination.Daily || (s.destination == Destination.Browse && !isBrowseHome(s, browseState.value)))
        pendingScrollKey.value = s.selected?.id?.takeIf { id -> listed && s.wallpapers.any { it.id == id } }
        // The detail showed its message; the shell's snackbar shows only those that come after it closed.
        _state.update { it.copy(selected = null, previewWallpapers = emptyList(), message = null) }
    }

    fun setFocus(focalX: Float, focalY: Float, zoom: Float) {
        _state.update { it.copy(focalX = focalX.coerceIn(0f, 1f), focalY = focalY.coerceIn(0f, 1f), zoom = zoom.coerceIn(1f, 4f)) }
    }

    fun setColorAdjust(saturation: Float, brightness: Float) {
        _state.update { it.copy(saturation = saturation.coerceIn(0f, 2f), brightness = brightness.coerceIn(-0.3f, 0.3f)) }
    }

    /** Keeps the glass effect for the previews to come, across starts. */
    fun saveGlassSettings(glass: GlassSettings) {
        preferences.edit().putString("glass", glass.writeTo(org.json.JSONObject()).toString()).apply()
        _state.update { it.copy(glass = glass) }
    }

    /** The edit that the detail's preview shows and an apply sets, for a screen of [ratio]. */
    fun currentEdit(ratio: Float): WallpaperEdit = _state.value.let {
        WallpaperEdit(ratio, it.focalX, it.focalY, it.zoom, it.saturation, it.brightness, it.glass)
    }

    /** The special offer the sale pill shows (the promotion manager's running sale); null while none runs. */
    val sale get() = wallpaperStore.sale

    /** The promotion waiting to open in the sale sheet (the promotion manager's); null while none is. */
    val pendingPromotion get() = wallpaperStore.pending

    /** The sale pill came into view: analytics counts the offer's view once. */
    fun promotionShown(offer: SaleOffer) = analytics.logPromotion(offer, false)

    /** The sale pill was tapped: analytics counts the tap, and its offer opens in the sale sheet. */
    fun promotionClicked(offer: SaleOffer) {
        analytics.logPromotion(offer, true)
        pendingPromotion.value = PendingPromotion(_state.value.access.owner.orEmpty(), offer.offer, offer)
    }

    /** The sale pill was closed: it stays hidden for this offer. */
    fun promotionDismissed(offer: SaleOffer) = wallpaperStore.dismissSale(offer)
    /** Sets wallpapers on the device's screens. */
    val wallpaperApplier by lazy { getApplication<One4WallApplication>().let { WallpaperApplier(it, it.httpClient()) } }

    /** The screens the next apply sets, as picked in the destination picker (Both until one is picked). */
    fun selectDestination(destination: WallpaperDestination) {
        savedStateHandle["applyDestination"] = destination.name
    }

    /**
     * Applies [wallpaper] with the detail screen's edit to the picked screens through
     * applyOrExportWallpaper. Behind isUnlocked:
     * a trial is not enough, a locked wallpaper only shows the pro message.
     */
    fun applyWallpaper(context: Context, wallpaper: Wallpaper) {
        val current = _state.value
        if (!current.isUnlocked(wallpaper)) {
            // Where rewarded ads may be shown (a free user with consent), one of them may unlock it.
            if (adManager.canShowAd() && adManager.configSource.config.value.rewardedAdsEnabled) return openRewardUnlock(wallpaper)
            _state.update { it.copy(message = context.getString(R.string.wallpaper_pro_required)) }
            openPro("apply", null)
            return
        }
        val destination = WallpaperDestination.entries.firstOrNull { it.name == savedStateHandle.get<String>("applyDestination") }
            ?: WallpaperDestination.Both
        exportWallpaper(wallpaper, destination, null)
    }

    /**
     * Applies [wallpaper] cut to [ratio] to the picked screens and tells whether it was set; behind
     * isUnlocked as above (a locked one only shows the pro message).
     */
    suspend fun applyWallpaper(wallpaper: Wallpaper, ratio: Float): Boolean {
        if (!_state.value.isUnlocked(wallpaper)) {
            showMessage(appContext.getString(R.string.wallpaper_pro_required))
            return false
        }
        val destination = WallpaperDestination.entries.firstOrNull { it.name == savedStateHandle.get<String>("applyDestination") }
            ?: WallpaperDestination.Both
        return wallpaperApplier.applyWallpaper(wallpaper, app.wallpaper5.WallpaperEdit(ratio), destination) {}.complete
    }

    /** Shows [message] in the main screen's snackbar; null clears it. */
    fun showMessage(message: String?) {
        _state.update { it.copy(message = message) }
    }

    /** [showMessage] as another version's image pick (PickImageAction) names it. */
    override fun message(text: String) = showMessage(text)

    /**
     * Saves [wallpaper]'s original (a live wallpaper's video) to the gallery, or into [uri] when
     * the system's save-as picker gave one. The saver checks WallpaperAccess.requireWallpaperUnlocked
     * before and after the download; its refusal is the message shown.
     */
    fun saveWallpaper(wallpaper: Wallpaper, uri: Uri?) {
        if (_state.value.busy) return
        val app = getApplication<One4WallApplication>()
        _state.update { it.copy(busy = true) }
        viewModelScope.launch {
            val message = try {
                withContext(Dispatchers.IO) { WallpaperSaver(Dependencies(app, app.httpClient()), wallpaper, uri).save() }
                countFreeDownload()
                // A download counts toward the daily streak.
                streakRepository.recordDownload()
                app.getString(R.string.save_original_done)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                // A failed check's words are the user's; a connection's own are not (the first commit's saveOriginal)
                error.userMessage() ?: app.getString(R.string.save_failed)
            }
            _state.update { it.copy(busy = false, message = message) }
        }
    }

    /** The info sheet's Download: the original into the gallery, below Q into the file that the save-as picker gives (as the detail's Save). */
    fun downloadWallpaper(context: Context, wallpaper: Wallpaper) {
        val activity = context.findActivity() as? androidx.activity.ComponentActivity
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q || activity == null) return saveWallpaper(wallpaper, null)
        var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
        launcher = activity.activityResultRegistry.register("download", androidx.activity.result.contract.ActivityResultContracts.CreateDocument("image/*")) { uri ->
            launcher?.unregister()
            if (uri != null) saveWallpaper(wallpaper, uri)
        }
        launcher.launch("One4Wall")
    }

    /** The account: its billing manager resolves the access that [AppState.access] follows. */
    val billing = (application as One4WallApplication).billingManager

    /**
     * The account's state, its billing repository with the access flow (entitlements) and the
     * catalog listing, as another version's Pro screen (ProScreen) reads them.
     */
    val billingState get() = billing.state
    val repository get() = billing
    val trialCatalog: StateFlow<AppState> get() = state

    /** Google sign-in from Settings: the Credential Manager's account, then Firebase Auth (BillingManager.signInWithGoogle). */
    fun signIn(activity: android.app.Activity) = billing.startGoogleSignIn(activity)

    /** The daily streak, which follows the account from here on and plans its reminder. */
    val streakRepository = (application as One4WallApplication).streakRepository


    // ── The shell's notices: trial reminder, update notice, promotions, pro links, news ──
    /** Asks during a trial whether to remind before it ends. */
    @JvmField val trialReminder: TrialReminder = (application as One4WallApplication).trialReminder

    /** The notice of a newer app version. */
    @JvmField val wallpaperDownloader = AppUpdateTracker(application as One4WallApplication, AppUpdater((application as One4WallApplication).httpClient()))

    /** The promotion waiting for the sale sheet. */
    @JvmField val wallpaperStore: PromoManager = (application as One4WallApplication).promoManager

    /** The news dialog's item and the news already seen. */
    @JvmField val wallpaperCache = NewsSeenStore(application as One4WallApplication, (application as One4WallApplication).analytics())

    /** The offer of a pro link opened in the app, shown in the deep-link sale sheet until consumed. */
    val proLink = MutableStateFlow(savedStateHandle.get<String>("proLink"))

    fun consumeProLink() {
        proLink.value = null
        savedStateHandle["proLink"] = null
    }

    init {
        // News starts from StartupSync, after the old app's seen news is imported.
        val intents = (application as One4WallApplication).intentHandler
        // A tapped promotion reminder opens its offer, once the account is ready, only for the owner it
        // was posted for; a pro link opens the deep-link sheet.
        viewModelScope.launch {
            intents.promotion.filterNotNull().collect { (owner, offer) ->
                intents.promotion.value = null
                if (billing.state.first { it.ready && it.access.owner != null }.access.owner == owner)
                    wallpaperStore.pending.value = PendingPromotion(owner, offer, null)
            }
        }
        // The claimed welcome gift stays unlocked (AppState.onboardingGiftId, set by ToggleCollector kind 3).
        viewModelScope.launch {
            application.wallpaperUnlocks().claimState.collect(ToggleCollector(this@WallpaperCatalogViewModel, 3))
        }
        // A tapped streak reminder opens its settings page, as the "for you" route does.
        viewModelScope.launch {
            intents.settingsRoute.filterNotNull().collect { route ->
                intents.settingsRoute.value = null
                if (route == "streak") clearAdFailure()
                _state.update { it.copy(settingsRoute = route) }
                navigateToTab(Destination.Settings)
            }
        }
        viewModelScope.launch {
            intents.deepLink.filterIsInstance<ProOffer>().collect { link ->
                intents.deepLink.value = null
                savedStateHandle["proLink"] = link.offerId.orEmpty()
                proLink.value = link.offerId.orEmpty()
            }
        }
    }

    // ── Settings: the theme page's choices, kept in the app's preferences, and the "for you" page ──
    /** Light, Dark or System, as AppTheme reads it. */
    fun setTheme(theme: String) {
        preferences.edit().putString("theme", theme).apply()
        _state.update { it.copy(theme = theme) }
    }

    /** Adds [interest] to the interests that feed For you, or takes it out. */
    fun toggleInterest(interest: String) {
        val interests = _state.value.interests.let { if (interest in it) it - interest else it + interest }
        preferences.edit().putStringSet("interests", interests).apply()
        _state.update { it.copy(interests = interests) }
    }

    /** Shows the detail's previews in [target]'s frame. */
    fun setPreviewTarget(target: PreviewTarget) {
        _state.update { it.copy(target = target) }
    }

    /** Applies [wallpaper] at once to the screens picked last, without the apply sheet (WallpaperActionReference kind 0). */
    fun applyWallpaperDirect(wallpaper: Wallpaper) = applyWallpaper(appContext, wallpaper)

    /** The view model as the holder of the catalog's [preferences], as WallpaperActionReference reads them. */
    val catalogPrefs get() = this
    /** The app's settings file, under the name the accent setter (ThemeAction kind 3) reads it by. */
    val prefs get() = preferences

    /** Material You colours (Android 12+), as the first commit's WallpaperActionReference (kind 7) sets them. */
    fun setMaterialYou(enabled: Boolean) = WallpaperActionReference(7, this)(enabled)

    /** The "for you" wallpapers: the daily listing of the interests picked in onboarding. */
    val forYouWallpapers = MutableStateFlow<List<Wallpaper>>(emptyList())

    /** Loads the "for you" wallpapers of this [language]'s listing and tells how many there are; none when it fails. */
    suspend fun wallpaperCount(language: String): Int {
        val query = catalogQuery().copy(scope = CatalogScope.Daily, access = CatalogAccess.ForYou, sort = CatalogSort.Latest, collection = null)
        forYouWallpapers.value = try {
            catalog.fetchJson(query.buildPageUrl(0, null), query.cacheKey() + ":foryou:" + language).map(app.wallpaper3.WallpaperParser2::parseWallpaper)
                .take(query.pageSize()) // the page; the row after it only tells that another follows
                .filterHidden(getApplication<One4WallApplication>().idSet.hiddenIds())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList()
        }
        return forYouWallpapers.value.size
    }

    /** Opens the [index]th "for you" wallpaper in the detail. */
    fun reviewWallpaper(index: Int, forYou: Boolean) {
        forYouWallpapers.value.getOrNull(index)?.let(::selectWallpaper)
    }

    // ── The app's start: StartupSync applies the stored preferences and imports the legacy app's data once ──
    /** The favourites and interests kept per account, with their changes not yet sent. */
    val librarySync by lazy { LibrarySyncStore(getApplication()) }

    /** The ads, with their frequency counters, which the legacy import carries over. */
    val adManager get() = getApplication<One4WallApplication>().adManager

    private var adsJob: Job? = null

    /**
     * The ads of [activity]: a free or streak Pro user's account is the ad unit's key (the streak
     * card offers streak Pro its rewarded ad; none for other Pro, nor while the access is unknown);
     * on each change of the access, consent is asked for once the activity is in front, and the
     * ads load or are dropped.
     */
    fun startAds(activity: android.app.Activity) {
        val ads = adManager
        ads.activityRef = java.lang.ref.WeakReference(activity)
        if (activity is androidx.activity.ComponentActivity) ads.observeActivity(activity)
        ads.adUnitIdProvider = {
            billing.state.value.access.let { access ->
                access.owner.takeIf { access.status != AccessStatus.Unknown && (access.status == AccessStatus.StreakPro || !access.isAccessActiveAt(System.currentTimeMillis())) }
            }
        }
        // One collector, of the newest screen: a recreated activity's own replaces the last one's.
        adsJob?.cancel()
        adsJob = viewModelScope.launch {
            billing.state.map { it.access }.distinctUntilChanged().collect {
                // a change while the app is away is taken up once the screen is in front again (a rebuilt
                // screen's window comes after its resume, which the consent's check needs too)
                if (activity is androidx.lifecycle.LifecycleOwner) while (true) {
                    activity.withResumed {}
                    if (util.isActivityResumed(activity)) break
                    kotlinx.coroutines.delay(100L)
                }
                ads.checkConsentAndReady(activity, { ads.adUnitIdProvider() != null }, true)
                ads.updateRewardedAd()
            }
        }
    }

    /**
     * Lets go of [host] when the screen that holds it leaves (LinkClickHandler kind 1, a DisposableEffect's
     * dispose): the only activity the view model keeps is the ads' one ([startAds]), dropped if it is [host].
     */
    fun release(host: android.app.Activity) {
        if (adManager.activityRef.get() === host) adManager.activityRef = java.lang.ref.WeakReference(null)
    }

    /** One Pro wallpaper unlocked per rewarded ad, at the backend. */
    val rewards get() = getApplication<One4WallApplication>().rewardManager

    /** The Pro wallpaper whose reward-unlock sheet is open, or null. */
    val rewardSheet = MutableStateFlow<Wallpaper?>(null)

    /** An ad that failed on an earlier screen is not the one about to open's (the ads' failed flag lasts until the next show): the reward sheet and the streak page put it away as they open. */
    fun clearAdFailure() = adManager.stateFlow.update { app.wallpaper5.AdsState.copyWith(it, false, false, false, false, 11) }

    /** Opens [wallpaper]'s reward-unlock sheet, which asks the backend for the unlocks left. */
    fun openRewardUnlock(wallpaper: Wallpaper) {
        clearAdFailure()
        rewardSheet.value = wallpaper
        rewards.selectWallpaper(wallpaper.resolveAccessId())
    }

    fun closeRewardUnlock() {
        rewardSheet.value = null
    }

    /** Shows a rewarded ad; watched to its end, it is claimed (once) for [wallpaper]. */
    fun watchRewardedAd(activity: android.app.Activity, wallpaper: Wallpaper) {
        val eventId = java.util.UUID.randomUUID().toString()
        adManager.showRewardedAd(activity, {}) { rewards.recordReward(wallpaper.resolveAccessId(), eventId) }
    }

    /** A free user's download (an apply or a save) counts toward the interstitial, which AdManager paces. */
    fun countFreeDownload() {
        val ads = adManager
        if (ads.adUnitIdProvider() == null) return
        ads.adState = ads.adState.copy(downloads = ads.adState.downloads + 1)
        ads.saveState()
        val activity = ads.activityRef.get() ?: return
        ads.maybeShowInterstitial(activity, { ads.adUnitIdProvider() != null }) {}
    }

    /** The job opening a link; null while none runs. */
    var linkJob: Job? = null

    /** The splash over the first page; hidden once it has arrived or has been waited for. */
    val splashVisible = MutableStateFlow(true)

    /** True once the app's start has run. */
    val startupComplete = MutableStateFlow(false)

    /**
     * Reads the legacy app's data (migrating its store into a snapshot on the first start) and
     * fills the app's preferences from it once; runs off the main thread.
     */
    fun fetchStartupState(): ProfileSyncResult {
        // AppLaunchTask's first job: LegacyStorageMigrator.loadOrMigrate at this moment.
        val result = app.wallpaper5.AppLaunchTask(getApplication(), null, 0).invokeSuspend(Unit) as ProfileSyncResult
        result.profile?.let { AppPreferences(getApplication(), 1).importLegacyPreferences(it) }
        return result
    }

    fun isPremium(): Boolean = billing.state.value.access.isAccessActiveAt(System.currentTimeMillis())

    /** The account changed (the first time from nothing): the screen follows its access, and the first one is synced. */
    fun onAccountChanged(startup: ProfileSyncResult, previous: AccountState?, current: AccountState) {
        _state.update { it.copy(access = current.access) }
        // The first account, and one that a sign-out or deletion left not ready, is brought up to date.
        if (previous == null || (previous.access.owner != current.access.owner && !current.ready)) billing.refresh(false)
    }

    /** Sends the signed-in user's pending favourite and interest changes to their profile; they stay pending if that fails. */
    suspend fun syncFavorites() {
        val userId = billing.state.value.userId ?: return
        val payload = librarySync.buildPayload(userId)
        if (payload.length() == 0) return
        val checkpoint = LibrarySyncStore.SYNC_CATEGORIES.associateWith { librarySync.loadState(userId, it).toString() }
        try {
            billing.updateProfile(payload)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return
        }
        librarySync.syncLibraries(userId, checkpoint)
    }

    /** Opens an app link as the intent handler opens a deep link. */
    fun openLink(link: String) {
        DeepLinkParser.parseDeepLink(link)?.let { getApplication<One4WallApplication>().getIntentHandler().deepLink.value = it }
    }

    suspend fun awaitFirstPage() {
        state.first { it.wallpapers.isNotEmpty() || it.error != null }
    }

    companion object {
        /** Starts the listing again and returns once its first page or its error is in (its resumed frame is SuspendContinuation2). */
        @JvmStatic suspend fun refreshCatalog(model: WallpaperCatalogViewModel) {
            model.reloadCatalog()
            model.awaitFirstPage()
        }
    }

    fun setSplashVisible(visible: Boolean) {
        splashVisible.value = visible
    }

    fun onStartupComplete() {
        startupComplete.value = true
    }

    /** The onboarding's pages, made before StartupSync (at the class's end) restores them; finishing keeps the picked categories as the interests that feed For you. */
    @JvmField val onboardingController = OnboardingController(getApplication(), viewModelScope) { selected, _, _ ->
        preferences.edit().putStringSet("interests", selected).apply()
        _state.update { it.copy(interests = selected) }
    }

    /**
     * Shares [wallpaper] as an image: BitmapPipeline renders it at screen size into the cache's
     * shared folder and makes the chooser with its FileProvider URI. Behind the same
     * requireWallpaperUnlocked as save; a live wallpaper has no image to share.
     */
    fun shareWallpaperImage(context: Context, wallpaper: Wallpaper) {
        if (_state.value.busy || wallpaper.live) return
        val app = getApplication<One4WallApplication>()
        _state.update { it.copy(busy = true) }
        viewModelScope.launch {
            val intent = try {
                with(WallpaperAccess) { app.requireWallpaperUnlocked(wallpaper) }
                val screen = app.resources.displayMetrics
                BitmapPipeline(app, WallpaperExporter(app, wallpaperApplier))
                    .createShareIntent(wallpaper, Size(Dimension.Pixels(screen.widthPixels), Dimension.Pixels(screen.heightPixels)))
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                _state.update { it.copy(busy = false, message = errorMessage(error) ?: app.getString(R.string.save_failed)) }
                return@launch
            }
            _state.update { it.copy(busy = false) }
            launchIntent(context, intent, this@WallpaperCatalogViewModel)
        }
    }

    // ── The detail's actions (ActionHandler) and the editor's export (applyOrExportWallpaper) ──

    /** The detail's state, as ActionHandler updates it. */
    val mutableCatalogState get() = _state
    val savedState get() = savedStateHandle
    val appContext: Context get() = getApplication()

    /** The app's analytics, where the export logs its events. */
    val analytics get() = getApplication<One4WallApplication>().analytics()

    /** The export that runs (the wallpaper it renders); null when none runs. */
    data class ExportState(val exportInProgress: Wallpaper? = null)
    val uiState = MutableStateFlow(ExportState())

    /** The copy of the last hand-over to the companion launcher into the share cache. */
    var homeBridgeJob: Job? = null

    /** The live picker start that waits for its video, and the video the picker was started with. */
    var livePickerRequest: PendingPickerRequest? = null
    var livePicker: app.wallpaper2.LiveWallpaperController? = null

    fun pendingPickerRequest() = PendingPickerRequest(this).also { livePickerRequest = it }

    /** Where the live picker's result is applied (RewardActionHandler kind 2): this view model, which holds the picker's video. */
    val collectionApi get() = this

    /**
     * The live wallpaper picker is back: its video becomes the wallpaper's when it was set (true), else it is dropped.
     * After the process was recreated under the picker, the saved flag stands for the controller, whose video is in the preferences.
     */
    fun applyLiveResult(resultCode: Int): Boolean {
        val controller = livePicker ?: if (savedStateHandle.get<Boolean>("livePickerPending") == true)
            getApplication<One4WallApplication>().let { app.wallpaper2.LiveWallpaperController(it, it.httpClient()) } else null
        livePicker = null
        livePickerRequest = null
        savedStateHandle["livePickerPending"] = false
        if (controller == null) return false
        if (resultCode != android.app.Activity.RESULT_OK) {
            controller.discard()
            return false
        }
        controller.commit()
        return true
    }

    /** Back from the picker, the listing is loaded again. */
    fun refreshOnResume() = refresh()

    /**
     * Apply of a still on Android 10 and later: the selected wallpaper as the detail shows it goes
     * into the gallery. This version's edit has no blur (its glass effect stands for it).
     */
    fun applyWallpaperToDevice(blurAmount: Float) = exportSelected(null)

    /** The selected wallpaper as the detail shows it, saved into [uri] (or the gallery when null). */
    fun exportSelected(uri: Uri?) {
        _state.value.selected?.let { exportWallpaper(it, null, uri) }
    }

    /** Runs applyOrExportWallpaper with the detail's edit: a file save without [destination], else an apply. */
    private fun exportWallpaper(wallpaper: Wallpaper, destination: WallpaperDestination?, uri: Uri?) {
        if (_state.value.busy) return
        // A wallpaper not open in the detail (a generated image's Apply) goes at its own focal point with no adjustments, as selectWallpaper opens it.
        val edit = _state.value.let { if (wallpaper.id == it.selected?.id) it else it.openedAt(wallpaper) }
        val screen = appContext.resources.displayMetrics
        val reward = savedStateHandle.get<String>("liveRewardOwner") to savedStateHandle.get<String>("liveRewardEvent")
        _state.update { it.copy(busy = true) }
        uiState.update { it.copy(exportInProgress = wallpaper) }
        viewModelScope.launch {
            try {
                applyOrExportWallpaper(edit, screen.widthPixels / screen.heightPixels.toFloat(), destination, this@WallpaperCatalogViewModel, wallpaper, reward, uri)
            } finally {
                _state.update { it.copy(busy = false) }
            }
        }
    }

    /** A reward given for this wallpaper (its owner and event) is used up once the export is done. */
    fun recordLiveReward(reward: Pair<*, *>) {
        val (owner, event) = reward
        if (owner == null || event == null) return
        analytics.logEvent("live_reward", mapOf("owner" to owner.toString(), "event" to event.toString()))
        savedStateHandle.remove<String>("liveRewardOwner")
        savedStateHandle.remove<String>("liveRewardEvent")
    }

    fun onHomeBridgeDispatched(wallpaper: Wallpaper) = analytics.track("home_bridge_dispatched", wallpaper.id)

    /** Keeps the file handed to the companion launcher in the shared cache, named as its save would be. */
    suspend fun copyToShareCache(wallpaper: Wallpaper, edit: WallpaperEdit, file: java.io.File, result: app.wallpaper5.WallpaperApplyResult) {
        withContext(Dispatchers.IO) {
            val shared = java.io.File(appContext.cacheDir, "shared").apply { mkdirs() }
            file.copyTo(java.io.File(shared, app.wallpaper3.WallpaperFiles.fileName(wallpaper, "jpg", edit)), overwrite = true)
        }
    }

    /** The Create tab's editor: its projects, templates, saves and exports. */
    val creations by lazy { CreationController(getApplication(), viewModelScope) }

    /** Whether the detail's Edit may open the editor: not while the editor exports. */
    fun canOpenEditor(): Boolean = !creations.state.value.exporting

    /**
     * Opens the Create tab's editor on [bitmap], the rendered [wallpaper]: a new project of the
     * bitmap's shape with it as its photo, the wallpaper as its source and the detail's [glass]
     * look, which the render leaves out, as its own glass. A render that cannot be written throws to
     * the caller.
     */
    suspend fun openEditor(bitmap: android.graphics.Bitmap, wallpaper: Wallpaper, glass: GlassSettings) {
        val file = withContext(Dispatchers.IO) { SaveBitmapCoroutine(creations, bitmap, 0)() }
        navigateToTab(Destination.Create)
        val uri = androidx.core.content.FileProvider.getUriForFile(appContext, appContext.packageName + ".fileprovider", file)
        creations.createFromPhoto(bitmap.width / bitmap.height.toFloat(), uri)
        // Opened whole, as the first step of its history, so no undo takes its source wallpaper (and the checks that it brings) away
        val photo = creations.state.value.project!!
        creations.openProject(photo.copy(title = wallpaper.title, sourceWallpaper = wallpaper, filters = photo.filters.copy(glass = glass)))
    }
    // ── Browse: the header's snapshot of the applied filters (BrowseState) ──
    val browseState = MutableStateFlow(
        BrowseState(app.wallpaper5.BrowseData(), false, false, null, BrowsePage.Home, BrowseSelection(""), null, emptyMap(), emptySet(), false, false)
    )

    /** The selection follows the filters, the search and the order that the listing shows. */
    private fun syncBrowseSelection() {
        val (category, album, color) = browseFilters
        val s = _state.value
        val title = category?.let { s.collectionLabels[it] ?: it.replaceFirstChar(Char::titlecase) }
            ?: color?.replaceFirstChar(Char::titlecase)
            ?: album?.let(browseState.value.data::albumName) ?: ""
        val filtered = category != null || album != null || color != null
        browseState.update {
            it.copy(selection = BrowseSelection(title, category, album, color, browseSort),
                page = if (filtered || categoriesPage || browseTrending) BrowsePage.Categories else BrowsePage.Home)
        }
    }

    /** The Browse categories page is open (the categories header's action), until the listing is left. */
    private var categoriesPage = false

    /** Opens the Browse categories page: the listing with its category and colour filters. */
    fun browseCategories() {
        categoriesPage = true
        browseState.update { it.copy(page = BrowsePage.Categories) }
        // The categories page lists the catalog, also while the Daily favourites filter is on.
        _state.update { it.copy(favoritesOnly = false) }
        showListing()
    }

    // ── Browse albums: the catalog's categories, page by page (loadCategories) ──
    val filterRepository by lazy { app.wallpaper5.WallpaperRepository(catalog) }

    /** The language of the albums' names; null is the device's. It starts as the app's language, which the settings page sets. */
    var languageCode: String? = app.wallpaper4.LocaleUtils.getAppLanguage(appContext).ifEmpty { null }

    /** The last page of albums loaded (-1: none yet). */
    var loadAttempt = -1

    /** The album load that is current; the result of another one is dropped. */
    var requestGeneration = 0

    /** Loads the next page of the Browse home's albums (AdaptiveDeviceEffect kind 0, as the home's list reaches its end; retitleOpenAlbum). */
    fun loadNextPage() {
        val s = _state.value
        val id = requestGeneration
        browseState.update { it.copy(loadingAlbums = true) }
        viewModelScope.launch { loadCategories(s.desktop, s.universalOnly, id) }
    }

    /** The onboarding's wallpapers again, as its last row comes (AdaptiveDeviceEffect kind 1). */
    fun loadMoreRows() = onboardingController.refreshWallpapers()

    // ── Browse home: its sections (CatalogLoadJob) ──
    /** The app's context, under the name CatalogLoadJob reads. */
    val context: Context get() = appContext

    /** Held while an album row loads: the rows load one at a time. */
    val imageCache = kotlinx.coroutines.sync.Mutex()

    /** Loads the Browse home's sections, unless they are there or loading; [force] loads them again, in place of a load under way. */
    fun loadBrowseHome(force: Boolean) {
        val browse = browseState.value
        // Shown again, the home's rows that could not load ask again (CollectionRow loads a row without wallpapers or error)
        if (!force && browse.ready && browse.albumErrors.isNotEmpty()) browseState.update { it.copy(albumErrors = emptySet()) }
        if (!force && (browse.loading || browse.ready)) return
        val s = _state.value
        val id = ++requestGeneration
        browseState.update { it.copy(loading = true, error = null, loadingAlbums = false) }
        viewModelScope.launch { CatalogLoadJob(1, this@WallpaperCatalogViewModel, null, languageCode, s.desktop, s.universalOnly, id).run(this) }
    }

    /** Loads the wallpapers of [entity]'s row on the Browse home. */
    override fun loadBrowseResults(entity: app.wallpaper5.BrowseEntity) {
        val s = _state.value
        val id = requestGeneration
        viewModelScope.launch { CatalogLoadJob(0, this@WallpaperCatalogViewModel, entity, null, s.desktop, s.universalOnly, id).run(this) }
    }

    /** Opens the Browse listing of a category (primary), an album (secondary) or a colour (tertiary). */
    override fun showBrowseResultsPage(selection: BrowseSelection) =
        applyBrowseFilters(selection.primary, selection.secondary, selection.tertiary)

    // ── The live promotion: the newest pro live wallpaper with a video (LiveFeedLoader) ──
    /** The catalog, under the name LiveFeedLoader fetches through. */
    val wallpaperRepository get() = catalog

    /** The promoted live wallpaper; null until LiveFeedLoader finds one. */
    val promoState = MutableStateFlow<Wallpaper?>(null)

    init {
        viewModelScope.launch(block = LiveFeedLoader(this))
    }

    // ── The start's set-up (AutoWallpaperSetupCoroutine): kind 1, the analytics session and the auto-change schedule's repair, runs as the view model starts ──
    /** The Browse home's sections, as the set-up's kind 2 names their load. */
    fun loadPromoSections() = loadBrowseHome(false)

    init {
        AutoWallpaperSetupCoroutine(this, 1)()
    }

    // ── Hide: the info sheet's hide button ──
    /**
     * Hides [wallpaper]: its id joins the hidden ids (IdSet) that the feed leaves out, and it leaves
     * the listing and the detail.
     */
    fun hideWallpaper(wallpaper: Wallpaper) {
        val hidden = getApplication<One4WallApplication>().idSet.hiddenIds() + wallpaper.id
        getApplication<One4WallApplication>().getSharedPreferences("one4wall_hidden_ids", Context.MODE_PRIVATE)
            .edit().putStringSet("hidden", hidden).apply()
        // The hidden page lists it, the newest first; the undo puts it back where it was listed.
        saveHiddenWallpapers(listOf(HiddenWallpaper(wallpaper, System.currentTimeMillis())) + hiddenWallpapers.value.entries.filter { it.wallpaper.id != wallpaper.id })
        hiddenFrom = catalogQuery().cacheKey() to forYouWallpapers.value.indexOfFirst { it.id == wallpaper.id }
        hiddenUndo.value = HiddenUndo(wallpaper, _state.value.wallpapers.indexOfFirst { it.id == wallpaper.id }, (hiddenUndo.value?.revision ?: 0) + 1)
        _state.update { s -> s.copy(wallpapers = s.wallpapers.filterNot { it.id == wallpaper.id }, selected = s.selected?.takeIf { it.id != wallpaper.id }, message = s.message.takeIf { s.selected?.id != wallpaper.id }) }
        forYouWallpapers.update { list -> list.filterNot { it.id == wallpaper.id } }
    }

    // ── The paywall: Pro(source, offer), its plans, purchase, restore and manage ──
    /** The tab and the open wallpaper that the paywall returns to when it closes. */
    private var paywallReturn: Pair<Destination, Wallpaper?> = Destination.Daily to null

    /** The paywall's load of the store's offerings: null while it loads. */
    val paywallOffers = MutableStateFlow<LoadedPaywallOffers?>(null)

    /** Opens the paywall over the current tab, telling where it was opened from and the offer it shows. */
    fun openPro(source: String?, offer: String?) {
        val current = _state.value
        if (current.destination !is Pro) paywallReturn = current.destination to current.selected
        _state.update { it.copy(destination = Pro(source, offer), selected = null) }
    }

    /** Closes the paywall: back to the tab and the wallpaper it was opened over. */
    fun closePro() {
        if (_state.value.destination is Pro) _state.update { it.copy(destination = paywallReturn.first, selected = paywallReturn.second) }
    }

    /** Loads the offerings of the billing manager's current account. */
    fun loadPaywallOffers() {
        paywallOffers.value = null
        viewModelScope.launch {
            paywallOffers.value = try {
                val loaded = billing.requestOffers().await()
                LoadedPaywallOffers(loaded.offers, loaded.trialAvailable, null)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                LoadedPaywallOffers(null, false, error.message ?: "Plans could not be loaded. Please try again.")
            }
        }
    }

    /**
     * Buys [plan] through the store (PurchaseCoroutine): its checks run first; a failure is the
     * billing state's error, which the paywall shows. [offerEndsAt] ends a sale's offer.
     */
    fun purchasePlan(activity: android.app.Activity, plan: ProPlan, offerEndsAt: Long?) {
        val pack = plan.pack ?: return
        viewModelScope.launch {
            val owner = billing.state.value.access.owner ?: billing.guestOwner
            billing.runAction({ PurchaseCoroutine(billing, owner, offerEndsAt, pack, plan, plan.option, activity)() }, true)
        }
    }

    /** Opens the store's page of the subscriptions, at the active one where there is one. */
    fun manageSubscriptions(context: Context) = openSubscriptionManagement(context, billing)

    /** Restores the store's purchases; tells whether Pro came back or there was nothing to restore. */
    fun restorePurchases() {
        viewModelScope.launch {
            val error = billing.runAction({ billing.restorePurchases() }, true)
            if (error == null) {
                val active = billing.state.value.access.isAccessActiveAt(System.currentTimeMillis())
                showMessage(getApplication<One4WallApplication>().getString(if (active) R.string.paywall_restored else R.string.paywall_nothing_to_restore))
                if (active) closePro()
            }
        }
    }

    // ── Generate: AI wallpapers with credits ──
    /** The AI generator of the signed-in user (prompt, credits, running job, history). */
    val generation: app.wallpaper5.GenerationRepository get() = getApplication<One4WallApplication>().generationRepository

    /** Sends the Generate tab's prompt to its model. */
    fun requestGeneration() = generation.requestGeneration()

    /** The hidden wallpapers, as the hidden page lists them. */
    val hiddenWallpapers = MutableStateFlow(loadHiddenWallpapers())

    /** The last hide, until its undo is taken or its snackbar is gone. */
    val hiddenUndo = MutableStateFlow<HiddenUndo?>(null)

    /** The listing the last hide took its wallpaper from, and the wallpaper's place on the For you page (-1: not there). */
    private var hiddenFrom = "" to -1

    private fun hiddenPreferences() = getApplication<One4WallApplication>().getSharedPreferences("one4wall_hidden_ids", Context.MODE_PRIVATE)

    private fun loadHiddenWallpapers(): WallpaperHistory {
        val stored = org.json.JSONArray(hiddenPreferences().getString("wallpapers", "[]")!!)
        return WallpaperHistory((0 until stored.length()).mapNotNull { i -> app.wallpaper3.parseWallpaperRef(stored.getJSONObject(i)) })
    }

    private fun saveHiddenWallpapers(entries: List<HiddenWallpaper>) {
        val stored = org.json.JSONArray(entries.map { org.json.JSONObject().put("wallpaper", it.wallpaper.toJson()).put("at", it.hiddenAt) })
        hiddenPreferences().edit().putString("wallpapers", stored.toString()).apply()
        hiddenWallpapers.value = WallpaperHistory(entries)
    }

    /** Shows [wallpaper] in the feeds again: the listing is loaded again when its tab shows. */
    fun unhideWallpaper(wallpaper: Wallpaper) {
        hiddenPreferences().edit().putStringSet("hidden", getApplication<One4WallApplication>().idSet.hiddenIds() - wallpaper.id).apply()
        saveHiddenWallpapers(hiddenWallpapers.value.entries.filter { it.wallpaper.id != wallpaper.id })
        listedScope = null
    }

    /** The hidden page's confirmed "unhide all". */
    fun unhideAllWallpapers() = hiddenWallpapers.value.entries.forEach { unhideWallpaper(it.wallpaper) }

    /** The snackbar's undo: [undo]'s wallpaper is shown again, where the listing (while it is still shown) and the For you page had it. */
    fun undoHide(undo: HiddenUndo) {
        unhideWallpaper(undo.wallpaper)
        hiddenUndo.compareAndSet(undo, null)
        val listing = catalogQuery().cacheKey()
        _state.update { s -> if (hiddenFrom.first != listing) s else s.copy(wallpapers = putBack(s.wallpapers, undo.wallpaper, undo.index)) }
        forYouWallpapers.update { putBack(it, undo.wallpaper, hiddenFrom.second) }
    }

    /** [list] with [wallpaper] back at [index], unless the index is -1 (it was not there) or the list has it already. */
    private fun putBack(list: List<Wallpaper>, wallpaper: Wallpaper, index: Int): List<Wallpaper> =
        if (index < 0 || list.any { it.id == wallpaper.id }) list else list.toMutableList().apply { add(index.coerceAtMost(size), wallpaper) }

    // ── Favourites: the heart on the grid and the detail, and the favourites-only listing ──
    /**
     * Adds [wallpaper] to the favourites or takes it out. They are kept in the app's preferences; for a
     * signed-in user the change also waits in the library sync, which sends it to the profile.
     */
    fun toggleFavorite(wallpaper: Wallpaper) {
        val current = _state.value.favorites
        val favorites = if (wallpaper.id in current) current - wallpaper.id else current + wallpaper.id
        preferences.edit().putStringSet("favorites", favorites).apply()
        _state.update { it.copy(favorites = favorites) }
        // The favourites listing is listed again: a new favourite joins it, and its pages follow the new set.
        if (catalogQuery().scope == CatalogScope.Favorites) reloadCatalog()
        // one given on Browse: the Daily tab's favourites listing is listed again when it shows
        else if (listedScope == CatalogScope.Favorites) listedScope = null
        billing.state.value.userId?.let { userId ->
            // Only this heart goes to the account: the device's other favourites may be another account's (StartupSync seeds one).
            val synced = librarySync.effectiveItems(userId, "favorites")
            librarySync.applyChanges(userId, "favorites", if (wallpaper.id in favorites) synced + wallpaper.id else synced - wallpaper.id)
            viewModelScope.launch(Dispatchers.IO) { syncFavorites() }
        }
    }

    /** Lists the favourites only, or the whole feed again. */
    fun setFavoritesOnly(enabled: Boolean) {
        _state.update { it.copy(favoritesOnly = enabled) }
        reloadCatalog()
    }

    /** Opens the favourites: the Daily tab listing the favourites only. */
    fun openFavorites() {
        navigateToTab(Destination.Daily)
        setFavoritesOnly(true)
    }

    // ── Personal collections: kept per account owner in the collection store ──
    val collectionStore by lazy { CollectionStore(getApplication<Application>()) }

    /** The owner's collections, as the collections sheet lists them. */
    val userCollections = MutableStateFlow(emptyList<WallpaperCollection>())

    /** The owner whose collections are shown: the account's, or this guest's own id; "" while the access is not known yet. */
    private fun collectionsOwner() = _state.value.access.owner.orEmpty()

    /** Reads the owner's collections; entries without an id or a name are dropped. */
    fun loadUserCollections() {
        val stored = runCatching { org.json.JSONArray(getApplication<Application>().getSharedPreferences("one4wall_collections", Context.MODE_PRIVATE).getString("collections:" + collectionsOwner(), "[]")) }.getOrNull() ?: return
        userCollections.value = (0 until stored.length()).mapNotNull { i ->
            val item = stored.optJSONObject(i) ?: return@mapNotNull null
            val id = item.optString("id").takeUnless { it.isBlank() } ?: return@mapNotNull null
            val name = item.optString("name").trim().takeUnless { it.isBlank() } ?: return@mapNotNull null
            val wallpapers = item.optJSONArray("wallpapers")?.let { ids -> (0 until ids.length()).map(ids::optString).filter { it.isNotBlank() } }.orEmpty()
            WallpaperCollection(id, collectionName(name), wallpapers.distinct(), item.optLong("updated"))
        }
    }

    /** A collection's name as it is kept: trimmed, at most 40 characters. */
    fun collectionName(name: String): String = name.trim().take(40).trimEnd()

    /** Creates an empty collection named [name]; false when the name is blank or another collection has it. */
    fun createCollection(name: String): Boolean {
        val trimmed = collectionName(name)
        if (trimmed.isEmpty() || userCollections.value.any { it.name.equals(trimmed, ignoreCase = true) }) return false
        saveUserCollections(userCollections.value + WallpaperCollection(java.util.UUID.randomUUID().toString(), trimmed, emptyList(), System.currentTimeMillis()))
        return true
    }

    /** The collection toggle's name for [setMembership] (ThemeAction kind 1). */
    fun setFlag(collectionId: String, wallpaperId: String, member: Boolean) = setMembership(collectionId, wallpaperId, member)

    /** Adds [wallpaperId] to the collection [collectionId] ([member]) or takes it out. */
    fun setMembership(collectionId: String, wallpaperId: String, member: Boolean) {
        saveUserCollections(userCollections.value.map {
            if (it.id != collectionId) it
            else it.copy(wallpapers = if (member) (it.wallpapers + wallpaperId).distinct() else it.wallpapers - wallpaperId, updatedAt = System.currentTimeMillis())
        })
    }

    private fun saveUserCollections(collections: List<WallpaperCollection>) {
        collectionStore.saveCollections(collectionsOwner(), collections)
        userCollections.value = collections
    }

    fun navigateTo(destination: Destination) = navigateToTab(destination)

    /** Clears the search, listing again without it. */
    fun clearSearch() = updateSearchQuery("")

    // ── Settings: the language and notification rows ──
    /**
     * Reloads what the catalog names in the app's language (the collections' labels, the albums)
     * after the language changed; [language] null is the device's.
     */
    fun reloadForLanguage(language: String?) {
        languageCode = language
        loadCollections()
        if (browseState.value.let { it.ready || it.loading }) {
            loadBrowseHome(true)
            retitleOpenAlbum()
        }
    }

    private var albumTitleJob: Job? = null

    /**
     * Gives an open Browse listing of an album (its title the album's) the reloaded home's name for it, in the
     * language and device of the reload: the reload holds the first page of albums, so one from a later page is
     * looked for on the pages that follow.
     */
    private fun retitleOpenAlbum() {
        val album = browseState.value.selection.takeIf { it.primary == null && it.tertiary == null }?.secondary ?: return
        albumTitleJob?.cancel()
        albumTitleJob = viewModelScope.launch {
            var data = browseState.first { it.ready && !it.loading && !it.loadingAlbums }.also { if (it.error != null) return@launch }.data
            while (data.albums.none { it.originalName == album } && data.albumsHaveMore && browseState.value.let { it.selection.secondary == album && it.error == null }) {
                val before = data.albums.size
                loadNextPage()
                data = browseState.first { !it.loadingAlbums }.data
                if (data.albums.size == before) break
            }
            browseState.update { if (it.selection.secondary == album) it.copy(selection = it.selection.copy(title = data.albumName(album))) else it }
        }
    }

    /** Asks for the notification permission once through [launcher], else opens the app's notification settings. */
    fun requestNotifications(context: Context, launcher: e.j_2) {
        NotificationPermissionAction(context, launcher, this).invoke()
    }

    // ── Onboarding: shown over the shell on a first start (StartupSync restores it) ──
    /** The personal arm as PersonalContent reads it. */
    val personal by lazy { PersonalOnboarding(this) }

    /** Loads the categories that the onboarding's categories page offers. */
    fun loadOnboardingCategories() {
        viewModelScope.launch { LoadPagesCoroutine(onboardingController, 1)() }
    }

    /**
     * Applies the personal onboarding's chosen wallpaper, zoomed by [zoom], to the screen it picked:
     * a locked one only gets the pro message, as WelcomeAction checks.
     */
    fun applyPersonal(zoom: Float) = applyPersonal(null, zoom)

    /** The same apply with the personal editor's [edit] (PersonalContent's WallpaperEditorDialog) in place of the look's. */
    fun applyPersonal(edit: app.wallpaper5.WallpaperEdit?, zoom: Float) {
        val onboarding = onboardingController.state.value
        val wallpaper = onboarding.gift ?: return
        if (!onboarding.hasPersonalArm() || onboarding.applying || wallpaper.live) return
        if (!state.value.isUnlocked(wallpaper) && !onboardingController.isGiftWallpaper(wallpaper)) {
            showMessage(appContext.getString(R.string.wallpaper_pro_required))
            return
        }
        onboardingController.stateFlow.update { it.copy(applying = true, error = null) }
        viewModelScope.launch {
            onboardingController.applyPersonalWallpaper(wallpaper, onboarding, zoom, onboarding.personalSurface, onboarding.personalSurface.name.lowercase(), edit)
        }
    }

    // Last, once every state of the view model is made: a start on the Browse tab opens its listing from StartupSync.
    init {
        viewModelScope.launch { StartupSync(this@WallpaperCatalogViewModel).run() }
        // The reward unlocks kept at the backend follow the account from the start (the manager's own sync).
        rewards
    }
}
/** SavedStateHandle's set under its shrunk name, as the lowered callbacks call it. */
fun SavedStateHandle.c(value: Any?, key: String) = set(key, value)
