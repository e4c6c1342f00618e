/*
 * Shows the wallpapers of one named collection, read from the local database through the wallpaper
 * DAO and exposed as a StateFlow that is active only while observed. Every route argument is
 * required and parsed at construction. On creation it launches a collections sync, and pro status
 * is shared in the same way as the wallpaper list.
 */
package cyvinix.wallpaper.one4wall.features.pro

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import datastore.AppDataStore
import downloads.WallpaperDownloader
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.CollectionType
import cyvinix.wallpaper.one4wall.datasource.cache.One4WallDb
import services.AppPreferences
import services.SubscriptionManager

class ProWallpaperVM(
    db: One4WallDb,
    savedStateHandle: SavedStateHandle,
    subscriptionManager: SubscriptionManager,
    val appDataStore: AppDataStore,
    val preferences: AppPreferences,
    downloader: WallpaperDownloader
) : ViewModel() {

    /**
     * Each requireNotNull throws IllegalArgumentException when its argument is missing, so the
     * ViewModel cannot be built from an incomplete route.
     */
    val entitlementId: String = requireNotNull(savedStateHandle.get<String>("entitlementId"))
    val collectionName: String = requireNotNull(savedStateHandle.get<String>("collectionName"))
    val count: Int = requireNotNull(savedStateHandle.get<Int>("count"))
    val wallpaperType = CollectionType
        .valueOf(requireNotNull(savedStateHandle.get<String>("type")))
    /**
     * The query uses collectionName and the parsed type; before the DAO flow emits, the list is
     * empty, and after 5000 ms without collectors the last list is kept.
     */
    val wallpapers = db
        .wallpaperDao()
        .getWallpaperByCategoryCollection(collectionName, wallpaperType)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )
    val isPro = subscriptionManager.status.isPro.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        false
    )
    val selectedWallpaper = mutableStateOf<Any?>(null)
    val errorState = mutableStateOf<Any?>(null)

    init {
        // The sync runs independently of the wallpaper query; rows it writes reach the list only
        // if the DAO flow emits again for them.
        viewModelScope.launch {
            downloader.syncCollections()
        }
    }
}
