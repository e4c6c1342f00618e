package app.ui4

import android.app.Application
import android.content.Context
import access.AccessState
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import app.wallpaper5.CatalogAccess
import app.wallpaper5.CatalogSort
import app.wallpaper5.GlassSettings
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The main screen's view model: holds the [AppState] that the shell and its tab bar read, and the
 * actions they call. The tab survives process death through [savedStateHandle].
 */
class WallpaperCatalogViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {
    /** The app's own settings file (theme, accent, Material You, favorites, interests). */
    val preferences = application.getSharedPreferences("one4wall_native_preferences", Context.MODE_PRIVATE)

    val _state = MutableStateFlow(initialState())
    val state: StateFlow<AppState> = _state.asStateFlow()

    /** Tabs pressed again while already shown; a tab's screen scrolls back to its top. */
    val reselectedDestinations = MutableSharedFlow<Destination>(extraBufferCapacity = 1)

    private fun initialState(): AppState {
        val tab = savedStateHandle.get<String>("destination")
        return AppState(
            ready = true,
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
            brightness = 1f,
            glass = GlassSettings(),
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

    /** Shows [destination], closing an open wallpaper. */
    fun navigateToTab(destination: Destination) {
        savedStateHandle["destination"] = destination.name
        _state.update { it.copy(destination = destination, selected = null) }
    }
}
