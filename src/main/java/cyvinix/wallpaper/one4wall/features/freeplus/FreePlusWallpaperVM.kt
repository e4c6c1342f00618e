/*
 * Drives a paged, category-filtered wallpaper list for the type read from the navigation
 * arguments. At start it launches a collections sync and keeps the category list updated from the
 * repository. It also watches selectedCategory, a Compose state, through snapshotFlow and passes
 * each value to refreshCategory. refreshCategory changes state only when moving away from the
 * "All" category, and it resets pages to one empty page. pages and isLoading are combined into a
 * single UI state.
 */
package cyvinix.wallpaper.one4wall.features.freeplus

import android.net.ConnectivityManager
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import datastore.AppDataStore
import downloads.WallpaperDownloader
import freeplusstate.FreePlusUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.CategoryItem
import model.WallpaperType
import repository.WallpaperQuery
import repository.WallpaperRepository
import services.AppPreferences
import services.SubscriptionManager

class FreePlusWallpaperVM(
    repository: WallpaperRepository,
    savedStateHandle: SavedStateHandle,
    subscriptionManager: SubscriptionManager,
    downloader: WallpaperDownloader,
    val preferences: AppPreferences,
    val appDataStore: AppDataStore,
    val connectivityManager: ConnectivityManager,
    firebaseAuth: FirebaseAuth
) : ViewModel() {

    /**
     * A missing "type" argument falls back to "Free"; a string that names no WallpaperType
     * constant makes valueOf throw, so the ViewModel fails to build.
     */
    val wallpaperType = WallpaperType.valueOf(savedStateHandle.get<String>("type") ?: "Free")

    val selectedCategory = mutableStateOf("All")
    val categories = mutableStateOf(
        listOf(
            CategoryItem(
                category = selectedCategory.value,
                type = wallpaperType,
                order = 0
            )
        )
    )

    // loaded wallpapers keyed by page
    val pages = MutableStateFlow<Map<Int, List<Any>>>(mapOf(0 to emptyList()))
    val isLoading = MutableStateFlow(false)

    val wallpaperFlow = repository.getWallpapers(wallpaperType)

    val isPro = subscriptionManager.status.isPro.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
    /**
     * The initial value reports loading as true, so the UI shows loading until the combine first
     * runs; after that it reflects isLoading, which starts false.
     */
    val uiState = combine(pages, isLoading) { loadedPages, loading ->
        FreePlusUiState(loadedPages, loading)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), FreePlusUiState(mapOf(0 to emptyList()), true))

    val selectedWallpaper = mutableStateOf<Any?>(null)
    val pageCount = MutableStateFlow(0)

    init {
        // trigger pro collections sync
        viewModelScope.launch { downloader.syncCollections() }

        viewModelScope.launch {
            repository.getCategories(wallpaperType).collect { categories.value = it }
        }

        viewModelScope.launch {
            // snapshotFlow emits the current value at once, so the first run passes "All" with
            // page 0 and returns early; each later assignment to selectedCategory runs
            // refreshCategory again.
            snapshotFlow { selectedCategory.value }.collect { refreshCategory(0, it) }
        }
    }

    fun copyState(
        category: String = selectedCategory.value,
        isLoading: Boolean = false,
        isLoadingMore: Boolean = false
    ) = WallpaperQuery(
        category = category,
        wallpaperType = wallpaperType,
        isLoading = isLoading,
        isLoadingMore = isLoadingMore
    )

    fun refreshCategory(page: Int, incomingCategory: String) {
        if (page == 0 && incomingCategory == "All") return

        // Compares against the last item of categories, which is the seeded "All" item until the
        // repository list replaces it; an empty list gives null and no change.
        val existingCategory = categories.value.lastOrNull()?.category
        val isAllCategory = existingCategory == "All"

        // Example: when categories ends in "All", refreshCategory(0, "Nature") sets
        // selectedCategory to "Nature", clears isLoading and replaces pages with {0: []}. An
        // incoming "All", or a last category other than "All", leaves everything unchanged.
        if (isAllCategory && incomingCategory != "All") {
            viewModelScope.launch {
                selectedCategory.value = incomingCategory
                isLoading.value = false
                pages.value = mapOf(page to emptyList())
            }
        }
    }
}
