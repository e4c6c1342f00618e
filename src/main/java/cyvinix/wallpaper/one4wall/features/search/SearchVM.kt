/*
 * Backs the search screen for one collection type, read once from the saved "type" argument. The
 * query and filter state flows are combined into a single search state, and filter changes are
 * forwarded to the search source. The stored-collection list is chosen by that type when the view
 * model is built. Init coroutines preload tags and set a type-specific error message once an
 * availability flow emits. Public flows share their upstream only while collected, keeping it
 * alive five seconds after the last collector leaves.
 */
package cyvinix.wallpaper.one4wall.features.search

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import config.PagedResults

import datastore.AppDataStore

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import model.Category
import model.Collection
import model.CollectionType
import model.SearchFilter
import model.Tag
import model.Wallpaper

import cyvinix.wallpaper.one4wall.datasource.cache.One4WallDb

import remote.SearchProvider
import remote.SearchSource

import repository.One4WallRepository

import source.CollectionSource
import source.ConfigSource
import source.PremiumStore
import source.SourceManager

import state.SearchState

class SearchVM(
    db: One4WallDb,
    savedStateHandle: SavedStateHandle,
    repository: One4WallRepository,
    premiumStore: PremiumStore,
    appDataStore: AppDataStore,
    collectionSource: CollectionSource,
    searchSource: SearchSource,
    configSource: ConfigSource
) : ViewModel() {

    // Assigned after construction
    lateinit var sourceManager: SourceManager

    val database = db
    val repository = repository
    val appDataStore = appDataStore
    val collectionSource = collectionSource
    val searchSource: SearchProvider = searchSource
    val queryFlow = MutableStateFlow("")
    val filtersFlow = MutableStateFlow(emptyList<SearchFilter>())
    /**
     * Construction fails if the "type" argument is absent (requireNotNull) or names no
     * CollectionType constant (valueOf).
     */
    val collectionType = CollectionType.valueOf(
        requireNotNull(savedStateHandle.get<String>("type"))
    )
    val selectedItem = mutableStateOf<Wallpaper?>(null)
    val selectedTag = mutableStateOf<Tag?>(null)
    val errorMessage = mutableStateOf<String?>(null)
    /**
     * Starts as PagedResults.Empty until the config source first emits.
     */
    val pagedResults = configSource.config.data.map {
        it.pagedResults
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), PagedResults.Empty)

    // Only the Pro and Desktop screens list stored collections
    val collections = when (collectionType) {
        // The inner when picks the DAO type: Desktop maps to Collection.Type.Desktop and Pro to
        // Collection.Type.Pro; every other type gets a flow that never emits.
        CollectionType.Pro,
        CollectionType.Desktop -> repository.collectionDao.allFlow(
            when (collectionType) {
                CollectionType.Desktop -> Collection.Type.Desktop
                else -> Collection.Type.Pro
            }
        )
        else -> emptyFlow()
    }
    /**
     * Emits a fresh SearchState whenever either the query or the filters change, pairing each with
     * the other's latest value.
     */
    val searchState = combine(
        queryFlow,
        filtersFlow
    ) { query, filters ->
        SearchState(query = query, filters = filters)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SearchState(query = "", filters = emptyList()))

    val premiumEnabled = premiumStore.state.enabled
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    init {
        viewModelScope.launch {
            // Runs in one coroutine, so the Desktop category is set only after tag preloading
            // returns.
            searchSource.preloadTags()
            if (collectionType == CollectionType.Desktop)
                searchSource.setCategory(Category.Abstract)
        }
        viewModelScope.launch {
            // collectLatest cancels an unfinished setFilters call when a newer filter list
            // arrives.
            filtersFlow.collectLatest { filters ->
                searchSource.setFilters(filters)
            }
        }
        viewModelScope.launch {
            when (collectionType) {
                // mapNotNull drops false and empty values, so the collector below runs only when
                // the type's flow reports true or a non-empty list; other types emit once.
                CollectionType.Pro -> premiumEnabled.mapNotNull {
                    if (it) true else null
                }
                CollectionType.Favorites -> appDataStore.favorites().mapNotNull {
                    if (it.isEmpty()) null else true
                }
                CollectionType.Recent -> appDataStore.recent().mapNotNull {
                    if (it.isEmpty()) null else true
                }
                else -> flowOf(true)
            }.collectLatest {
                val error = when (collectionType) {
                    CollectionType.Pro -> "Your collection is empty. Please buy content to download them from categories!"
                    CollectionType.Favorites -> "You do not have any wallpaper in your %s!"
                    CollectionType.Recent -> "You have no recent wallpaper!"
                    else -> null
                }
                if (error != null)
                    // Only the Favorites text has a %s, giving "You do not have any wallpaper in
                    // your favorites!"; the other texts ignore the extra argument.
                    errorMessage.value = error.format(collectionType.name.lowercase())
            }
        }
    }

}
