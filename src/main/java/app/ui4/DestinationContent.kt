package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * The content of [showDestination]'s container for both screens ([kind] 4): the lock screen and the
 * home screen side by side, each [fraction] wide for its height, the wallpaper ([content]) on each,
 * the clock on the lock screen and [home] (or the home screen's clock) on the home screen.
 */
class DestinationContent(
    private val fraction: Float,
    private val content: r1.d_2,
    private val home: ((Any?, Int) -> Unit)?,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        if (kind != 4) return Unit
        (composer as h1.h0_2).call {
            Row(Modifier.fillMaxSize(), Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally), Alignment.CenterVertically) {
                for (homeScreen in listOf(false, true)) {
                    Box(Modifier.weight(1f, fill = false).aspectRatio(fraction).clip(RoundedCornerShape(12.dp))) {
                        content.invoke(h1.h0_2(currentComposer), 0)
                        val onHome = home
                        if (homeScreen && onHome != null) onHome(h1.h0_2(currentComposer), 0) else ClockPanel(homeScreen)
                    }
                }
            }
        }
        return Unit
    }
}

/** The restart block of the lowered [showDestination]: it draws the destination again with the same values. */
class DestinationRestart(
    private val destination: app.wallpaper5.WallpaperDestination,
    private val fraction: Float,
    private val modifier: x1.q_2,
    private val home: ((Any?, Int) -> Unit)?,
    private val content: r1.d_2,
    private val changed: Int,
    private val defaults: Int,
) : (h1.h0_2, Int) -> Unit {
    override fun invoke(composer: h1.h0_2, ignored: Int) =
        showDestination(destination, fraction, modifier, home, content, composer, h1.q_2.N(changed or 1), defaults)
}
