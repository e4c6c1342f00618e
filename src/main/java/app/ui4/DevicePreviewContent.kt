/*
 * Renders the device preview for onboarding. When a wallpaper is present, it draws that wallpaper
 * with the personal look from the shared onboarding state, resolved for the given aspect ratio and
 * sized to fit the available box. When no wallpaper is present, it shows an empty-results panel
 * instead. That panel's refresh calls the onboarding controller, and its loading flag comes from
 * the same state.
 */
package app.ui4

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperDestination

/**
 * The state is read through uiState.value inside the composable, so recomposition follows changes
 * to it.
 */
class DevicePreviewContent(
    private val device: Wallpaper?,
    private val scale: Float,
    private val settings: WallpaperDestination,
    private val viewModel: WallpaperCatalogViewModel,
    private val uiState: MutableState<OnboardingState>,
) {
    @Composable
    fun Content(modifier: Modifier) {
        BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.Center) {
            if (device != null) {
                val personalWallpaper = uiState.value.personalLook
                // Resolves the personal look against the preview aspect ratio, so the edit matches
                // the shape drawn below.
                val look = personalWallpaper.resolve(scale)
                // Fit the preview inside the available space while keeping its aspect ratio.
                val contentWidth = minOf(maxWidth, maxHeight * scale)
                WallItem(
                    wall = device,
                    edit = look,
                    surface = settings,
                    modifier = Modifier.width(contentWidth).aspectRatio(scale).testTag("personal-device-preview"),
                )
            } else {
                // The empty panel shows a loading indicator or a refresh action depending on this
                // flag.
                val isLoading = uiState.value.loading
                EmptyResults(
                    onRefresh = viewModel.onboardingController::refreshWallpapers,
                    modifier = Modifier.fillMaxSize(),
                    loading = isLoading,
                )
            }
        }
    }
}
