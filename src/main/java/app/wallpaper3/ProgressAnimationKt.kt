/*
 * Draws an animation composition onto a Compose Canvas at a progress read from a callback, and
 * drives that progress with an always-playing animatable. animateWithScale owns the animatable,
 * launches an effect that advances it, and wraps it in a ProgressProvider passed to
 * drawProgressBar. drawProgressBar keeps a drawable, a matrix and dynamic-property state across
 * recompositions and hands them, with the bounds and context, to FrameDrawer. A missing or
 * zero-duration composition yields only an empty layout.
 */
package app.wallpaper3

import android.graphics.Matrix
import android.provider.Settings
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import animation.AnimationComposition
import animation.CompositionDrawable
import app.data.AnimationSizeElement
import app.data.CancellationBehavior
import app.data.CompositionAnimatable
import app.data.FrameDrawer
import app.ui.SnapOffsetCoroutine
import callback.ClickAction
import layout.EmptyLayout
import progress.ProgressProvider
import util.AnimationUtils

@Composable
public fun drawProgressBar(
    composition: AnimationComposition?,
    progress: ClickAction,
    modifier: Modifier,
) {
    val drawable = remember {
        CompositionDrawable()
    }
    val matrix = remember {
        Matrix()
    }
    // Keyed on composition, so this state starts over at null whenever a different composition is
    // passed in.
    val dynamicProperties = remember(composition) {
        mutableStateOf<Any?>(null)
    }
    // Nothing to draw without a composition that has a duration
    if (composition == null || composition.getDuration() == 0f) {
        EmptyLayout(modifier)
        return
    }
    val bounds = composition.bounds
    val context = LocalContext.current
    Canvas(
        modifier.then(AnimationSizeElement(bounds.width(), bounds.height())),
        FrameDrawer(bounds, matrix, drawable, composition, context, progress, dynamicProperties)
    )
}

@Composable
public fun animateWithScale(
    composition: AnimationComposition?,
    modifier: Modifier
) {
    val isPlaying = true
    val cancellationBehavior = CancellationBehavior.Immediately
    val speed = 1.0f
    require(!speed.isInfinite() && !speed.isNaN()) {
        "Speed must be a finite number. It is $speed."
    }
    val animatable = remember {
        CompositionAnimatable()
    }
    val wasPlaying = remember {
        mutableStateOf(isPlaying)
    }
    val context = LocalContext.current
    val utilsMatrix = AnimationUtils.matrix
    // The speed follows the system animator duration scale
    val scaledSpeed = speed / Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
    // The effect restarts whenever composition, isPlaying or scaledSpeed changes, for instance
    // after the system scale setting changes.
    LaunchedEffect(
        composition,
        isPlaying,
        null,
        scaledSpeed,
        1,
        block = SnapOffsetCoroutine(animatable, composition, scaledSpeed, cancellationBehavior, wasPlaying, null, 2)
    )
    val progress = remember(animatable) {
        ProgressProvider(animatable, 3)
    }
    drawProgressBar(composition, progress, modifier)
}
