package app.foundation

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.clipScrollableContainer
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.overscroll
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalLayoutDirection
import app.gestures.FlingBehavior
import app.gestures.Orientation
import app.lazylist.ListState
import app.modifier.Modifier2
import x1.real

// Another translation's names for foundation's overscroll effect (Overscroll: the shrunk y.j_2 is one, holding the
// real effect) and for the scrolling container modifier (ScrollModifiers.scrollingContainer): the real
// clipScrollableContainer, overscroll and scrollable modifiers over a lazy list state's scrollable state.
interface Overscroll {
    fun effect(): OverscrollEffect?
}

object ScrollModifiers {
    @JvmStatic fun scrollingContainer(
        modifier: androidx.compose.ui.Modifier, state: ListState, orientation: Orientation, overscroll: Overscroll?, enabled: Boolean,
        flingBehavior: FlingBehavior?, interactionSource: MutableInteractionSource?, bringIntoView: Any?,
    ): Modifier2 {
        val effect = overscroll?.effect()
        val container = modifier.real.clipScrollableContainer(orientation.real).let { if (effect != null) it.overscroll(effect) else it }
        return x1.q_2.of(container.composed {
            // A drag toward the start scrolls forward, as ScrollableDefaults.reverseDirection says for a list
            // that is not reversed.
            val reverse = ScrollableDefaults.reverseDirection(LocalLayoutDirection.current, orientation.real, false)
            androidx.compose.ui.Modifier.scrollable(state.scrollableState, orientation.real, effect, enabled, reverse, flingBehavior, interactionSource)
        })
    }
}
