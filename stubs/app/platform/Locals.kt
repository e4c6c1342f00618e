package app.platform

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.platform.LocalGraphicsContext
import androidx.compose.ui.platform.LocalScrollCaptureInProgress
import app.graphics.GraphicsHost

// Another translation's names for the platform's composition locals that ScrollContainer reads: the graphics
// context (as a GraphicsHost over the real LocalGraphicsContext) and whether a scroll capture is in progress.
object Locals {
    @JvmField val graphicsContext: CompositionLocal<GraphicsHost> =
        compositionLocalWithComputedDefaultOf { GraphicsHost(LocalGraphicsContext.currentValue) }
    @JvmField val scrollCaptureInProgress: CompositionLocal<Boolean> = LocalScrollCaptureInProgress
}
