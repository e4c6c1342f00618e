package app.ui4

import android.app.ActivityManager
import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.asComposeRenderEffect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext

// Result of the device capability check for blur, computed once and then reused.
private var blurSupported: Boolean? = null

// Memoize the API 31+ render effect so it is only rebuilt when the blur radius
// differs from the last one. Only read or written on API 31+.
private var lastBlurSizeRatio = Float.NaN
/**
 * A single cache shared by every caller, keyed on the pixel radius; NaN never equals any radius,
 * so the first call always builds an effect.
 */
private var lastBlurEffect: androidx.compose.ui.graphics.RenderEffect? = null

internal fun applyBlur(sizeRatio: Float, graphicsLayer: GraphicsLayerScope) {
    graphicsLayer.renderEffect = if (Build.VERSION.SDK_INT >= 31) {
        // Converts the blur size to pixels, for example 30 × 2.75 density = 82.5 px, so a density
        // change rebuilds the effect.
        val radius = sizeRatio * graphicsLayer.density
        if (radius != lastBlurSizeRatio) {
            lastBlurSizeRatio = radius
            // Radii of half a pixel or less get no blur effect at all.
            lastBlurEffect = if (radius > 0.5f) {
                val blurEffect =
                    RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP)
                blurEffect.asComposeRenderEffect()
            } else {
                null
            }
        }
        lastBlurEffect
    } else {
        // Below API 31 the layer draws without any render effect.
        null
    }
}

@Composable
internal fun BlurredBackdrop(source: BackdropSource?, modifier: Modifier, blurRadius: Float = 30f) {
    // With no source or no blur support, nothing is drawn here at all.
    if (source == null || !isBlurSupported()) return
    val position = remember { mutableStateOf(Offset.Zero) }
    // The root position is read inside drawBehind, so a move only redraws the layer and does not
    // recompose.
    Box(
        modifier
            .onGloballyPositioned { position.value = it.positionInRoot() }
            .graphicsLayer { applyBlur(blurRadius, this) }
            .drawBehind { source.draw(this, position.value) }
    )
}

// Blur is used only on API 31+ devices that are not low-RAM and have a heap class of at least 192 MB.
@Composable
internal fun isBlurSupported(): Boolean {
    val context = LocalContext.current
    val cached = blurSupported
    if (cached == null) {
        // Only the first check runs the memory query; every later call returns the stored result
        // without calling remember.
        return remember(context) {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val lowRamDevice = manager.isLowRamDevice
            val memoryClass = manager.memoryClass
            val supported = Build.VERSION.SDK_INT >= 31 && !lowRamDevice && memoryClass >= 192
            blurSupported = supported
            supported
        }
    }
    return cached
}
