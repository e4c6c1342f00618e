package app.ui4

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription

/**
 * A wallpaper's image at [aspectRatio], cropped around its focal point ([focalX], [focalY] from 0
 * to 1), fading in over [crossfadeMillis]; a live wallpaper shows its still.
 */
@Composable
fun WallpaperImage(
    url: String,
    aspectRatio: Float,
    modifier: Modifier,
    focalX: Float = 0.5f,
    focalY: Float = 0.5f,
    crossfadeMillis: Int = 600,
    isLive: Boolean = false,
) {
    Crossfade(url, modifier.aspectRatio(aspectRatio).semantics { if (isLive) stateDescription = "live" }, tween(crossfadeMillis)) {
        RemoteImage(it, Modifier.fillMaxSize(), alignment = BiasAlignment(focalX * 2 - 1, focalY * 2 - 1))
    }
}
