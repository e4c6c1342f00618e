/*
 * Keeps a snapshot of the favourite wallpapers for the UI, together with a loading flag. A
 * coroutine in viewModelScope watches the subscription's pro flag. On each emission it sets the
 * loading flag, copies the current favourites into a mutable list state and clears the flag. The
 * live favourites flow is also shared separately and lazily, so the snapshot list and the live
 * list can differ until the pro flag emits again.
 */
package cyvinix.wallpaper.one4wall.features.favourite

import android.net.ConnectivityManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repository.WallpaperRepository
import services.SubscriptionManager

class FavouriteVM(
    repository: WallpaperRepository,
    subscriptionManager: SubscriptionManager,
    val connectivityManager: ConnectivityManager
) : ViewModel() {

    val wallpapersState = MutableStateFlow<List<Any>>(emptyList())
    /**
     * The ui* wrappers stay active only while collected and for 5000 ms after the last collector
     * leaves; on restart they pick up the current value of the mutable flow.
     */
    val uiWallpapersState = wallpapersState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val isLoadingState = MutableStateFlow(false)
    val uiIsLoadingState = isLoadingState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Lazily starts on the first subscriber and then keeps running for the life of viewModelScope.
     */
    val favouritesState = repository.favouriteStore.favourites.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    init {
        // reload the favourites whenever the pro status changes
        viewModelScope.launch {
            subscriptionManager.status.isPro.collectLatest {
                isLoadingState.value = true
                // first() takes only the current list, so later favourite changes reach
                // wallpapersState only when isPro emits again; collectLatest cancels an unfinished
                // read when a new isPro value arrives.
                wallpapersState.value = repository.favouriteStore.favourites.first()
                isLoadingState.value = false
            }
        }
    }
}
