/*
 * Backs the settings screen by exposing the premium store, image loader and data store to the UI.
 * It derives two state flows, the premium flag and a stored wallpaper count, both shared while
 * collected. One init coroutine watches the premium store's wallpaper load state and copies each
 * error's message into errorMessage for display.
 */
package cyvinix.wallpaper.one4wall.features.settings

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState

import coil.ImageLoader

import datastore.AppDataStore

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import source.PremiumProvider
import source.PremiumStore

class SettingsVM(
    premiumStore: PremiumStore,
    imageLoader: ImageLoader,
    appDataStore: AppDataStore
) : ViewModel() {

    val premiumStore: PremiumProvider = premiumStore
    val imageLoader = imageLoader
    val appDataStore = appDataStore
    val errorMessage = mutableStateOf<String?>(null)

    val premiumEnabled = premiumStore.state.enabled
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
    
    val wallpaperCount = appDataStore.wallpapers.map {
        // A null wallpaper list counts as zero.
        it?.size ?: 0
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    init {
        viewModelScope.launch {
            // The safe cast keeps only LoadState.Error values, so loading and success states never
            // touch errorMessage.
            premiumStore.wallpapers.mapNotNull {
                it as? LoadState.Error
            }.collectLatest {
                // The message may be null, which leaves errorMessage null.
                errorMessage.value = it.error.message
            }
        }
    }

}
