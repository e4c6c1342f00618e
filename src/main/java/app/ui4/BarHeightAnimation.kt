package app.ui4

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

// Settles the bar after a drag: it runs out to full height and is dismissed when dragged
// past 12% of that height or flung fast enough, otherwise it springs back to zero.
suspend fun WallpaperCatalogViewModel.barHeightAnimation(
    host: IntState,
    container: MutableFloatState,
    visibleState: MutableState<Boolean>,
    velocity: Float,
) {
    val fullyExpanded = host.intValue
    // With zero height, a drag never counts as closing. At height 1000, a drag past 120 closes.
    val shouldClose = fullyExpanded > 0 && container.floatValue > host.intValue * 0.12f
    visibleState.value = true
    // Velocity alone can close the bar, even at zero height.
    if (shouldClose || velocity > 1200f) {
        animate(
            container.floatValue,
            host.intValue.toFloat(),
            animationSpec = tween(durationMillis = 260, easing = w.w_2.a),
        ) { value, _ -> container.floatValue = value }
        // This runs only after the tween completes, because cancellation throws out of animate.
        clearSelection()
    } else {
        animate(
            container.floatValue,
            0f,
            animationSpec = spring(stiffness = 400f),
        ) { value, _ -> container.floatValue = value }
        // The bar is hidden only after the spring reaches zero.
        visibleState.value = false
    }
}
