/*
 * Loads the collections for the collection type named in the navigation arguments and mirrors them
 * into a StateFlow for the UI. On creation it launches a collections sync through the downloader.
 * Separately, it collects the repository source chosen by type into collections for as long as
 * viewModelScope lives. Pro status is shared only while observed, and refresh, download and
 * selection states are Compose mutable states.
 */
package cyvinix.wallpaper.one4wall.features.pro

import android.net.ConnectivityManager
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import datastore.AppDataStore
import downloads.WallpaperDownloader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.CollectionType
import repository.WallpaperRepository
import services.AppPreferences
import services.SubscriptionManager

class ProCollectionVM(
    repository: WallpaperRepository,
    val appDataStore: AppDataStore,
    subscriptionManager: SubscriptionManager,
    val preferences: AppPreferences,
    downloader: WallpaperDownloader,
    savedStateHandle: SavedStateHandle,
    val connectivityManager: ConnectivityManager
) : ViewModel() {

    val collections = MutableStateFlow<List<Any>>(emptyList())
    val collectionsState = collections.asStateFlow()

    val refreshing = mutableStateOf(false)
    /**
     * A missing or unknown "type" throws at construction, before collectionsSource is chosen.
     */
    val collectionType = CollectionType.valueOf(requireNotNull(savedStateHandle.get<String>("type")))

    /**
     * As an expression, this when must cover every CollectionType constant, so adding a constant
     * requires a branch here.
     */
    val collectionsSource = when (collectionType) {
        CollectionType.MEDITATION -> repository.getMeditationCollections()
        CollectionType.BOTANICAL -> repository.getBotanicalCollections()
    }

    val isPro = subscriptionManager.status.isPro.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        false
    )

    val downloadStates = mutableStateOf(emptyMap<Any, Any>())

    val selectedCollection = mutableStateOf<Any?>(null)

    init {
        // trigger pro collections sync
        viewModelScope.launch {
            downloader.syncCollections()
        }

        viewModelScope.launch {
            // Each emission replaces the whole list; this collection runs independently of the
            // sync launched above.
            collectionsSource.collect { collections.value = it }
        }
    }
}
