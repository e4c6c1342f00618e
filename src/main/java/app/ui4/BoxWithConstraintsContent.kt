/*
 * Lays out a screen with an onboarding title slot and a wallpaper grid, switching between a
 * side-by-side Row and a stacked Column depending on the width of the enclosing box. The untyped
 * holders passed to the constructor are cast to typed states only when the grid is built, so a
 * holder of the wrong type fails inside composition. The same slot and grid lambdas serve both
 * layouts, and only the modifier and height they receive change.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.wallpaper5.Wallpaper

@Suppress("UNCHECKED_CAST")
class BoxWithConstraintsContent(
    private val widthDp: Float,
    private val pageState: h1.y0_2<*>,
    private val scrollState: h1.y0_2<*>,
    private val pagerState: h1.y0_2<*>,
    private val viewModel: WallpaperCatalogViewModel,
    private val enabled: Boolean,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // The layout is wide only when maxWidth is at least 600dp and the width is not fixed. For
        // example, constraints of 0..700dp give the Row, but an exact 700..700dp stays stacked
        // because max equals min.
        val tablet = scope.maxWidth >= 600.dp && scope.maxWidth > scope.minWidth
        val paywallSlot: @Composable () -> Unit = { OnboardingTitle(pageState.value as OnboardingState) }
        // Each call builds a fresh WallpaperGridContent from the current holders, then renders it
        // with the given modifier and height. The last argument is always 0 here.
        val gridContent: @Composable (Modifier, Dp) -> Unit = { modifier, height ->
            WallpaperGridContent(widthDp, pageState as State<OnboardingState>, scrollState as State<Boolean>, pagerState as MutableState<Wallpaper?>, viewModel, enabled).invoke(modifier, height, 0)
        }
        if (tablet) {
            // Wide layout: grid and slot side by side, the slot scrolls on its own
            Row(
                Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weights split the width left after the 20dp gap. For example, at 1000dp the grid
                // gets 980 × 0.58 ≈ 568dp and the slot ≈ 412dp. The grid takes the box's height.
                gridContent(Modifier.weight(0.58f), scope.maxHeight)
                // The slot gets only 42% of the width, so its content can be taller than the box.
                // Its own scroll keeps the content reachable without moving the grid.
                Column(
                    Modifier.weight(0.42f).verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    paywallSlot()
                }
            }
        } else {
            // In the narrow layout the slot sits on top with 8dp side padding, and the grid fills
            // the rest, 10dp below it.
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Column(
                    Modifier.padding(horizontal = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    paywallSlot()
                }
                // The grid takes the remaining height below the slot
                BoxWithConstraints(Modifier.weight(1f).fillMaxWidth()) {
                    // Here maxHeight comes from the inner BoxWithConstraints, the height left below
                    // the slot.
                    gridContent(Modifier, maxHeight)
                }
            }
        }
    }
}
