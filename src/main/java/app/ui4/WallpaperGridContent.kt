/*
 * Composable content that picks one of three views from the onboarding state. While loading it
 * shows a centered spinner. With no wallpapers it shows a scrollable message with reload and back
 * buttons that call the onboarding controller. Otherwise it shows a wallpaper grid whose choose
 * callback goes to the controller and whose select callback writes the tapped wallpaper into
 * wallpaperState. The two non-grid views use the modifier fixed to the given content height.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.wallpaper5.Wallpaper
import app.wallpaper.compose.ComposeLambda4
import cyvinix.wallpaper.one4wall.R

internal class WallpaperGridContent(
    private val itemSpacing: Float,
    private val uiState: State<OnboardingState>,
    private val tabletMode: State<Boolean>,
    private val wallpaperState: MutableState<Wallpaper?>,
    private val viewModel: WallpaperCatalogViewModel,
    private val disabled: Boolean,
) : ComposeLambda4 {
    @Composable
    override fun invoke(
        modifier: Modifier,
        contentHeight: Dp,
        changed: Int,
    ) {
        // The state is read once per composition, so each branch sees the same snapshot.
        val state = uiState.value
        val contentModifier = modifier.height(contentHeight)
        // Loading is checked first, so an empty list during loading still shows the spinner.
        when {
            state.loading -> {
                Box(
                    contentModifier,
                    contentAlignment = Alignment.Center,
                    content = {
                        CircularProgressIndicator()
                    },
                )
            }
            state.walls.isEmpty() -> {
                // verticalScroll keeps the message and buttons reachable when the fixed height is
                // smaller than they need.
                Column(
                    contentModifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = {
                        Text(
                            text = stringResource(R.string.first_no_matches),
                            textAlign = TextAlign.Center,
                        )
                        TextButton(
                            onClick = viewModel.onboardingController::refreshWallpapers,
                            content = StringIds.reloadLabel,
                        )
                        TextButton(
                            onClick = viewModel.onboardingController::goBack,
                            content = StringIds.backLabel,
                        )
                    },
                )
            }
            else -> {
                // Because the id list is the key, any change in the ids or their order starts a
                // fresh grid subtree and drops its remembered state.
                val ids = state.walls.map { it.id }
                // Keyed by the wallpaper ids so the grid is rebuilt when the list changes.
                key(ids) {
                    val gift = state.gift
                    // With no gift, selectedId is null and the grid receives no selected id.
                    val selectedId = gift?.id
                    val spacing = itemSpacing
                    // Example: with disabled false but tabletMode true, enabled is false.
                    val enabled = !disabled && !tabletMode.value
                    val onChoose = viewModel.onboardingController::selectWallpaper
                    // Selecting only updates the shared wallpaperState, while choosing goes
                    // through the controller.
                    val onSelect = { wall: Wallpaper ->
                        wallpaperState.value = wall
                    }
                    // The grid receives the plain modifier rather than contentModifier, so its
                    // height arrives separately as contentHeight.
                    WallpaperGrid(
                        walls = state.walls,
                        selectedId = selectedId,
                        spacing = spacing,
                        contentHeight = contentHeight,
                        enabled = enabled,
                        onChoose = onChoose,
                        onSelect = onSelect,
                        modifier = modifier,
                    )
                }
            }
        }
    }
}
