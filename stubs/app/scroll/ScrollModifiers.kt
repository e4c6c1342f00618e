package app.scroll

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import x1.map

// Another translation's names for foundation's scroll modifiers: rememberScrollState(), verticalScroll and
// horizontalScroll(state, reverseScrolling), handed on to the real ones.
object ScrollModifiers {
    @JvmStatic fun rememberScrollState(composer: app.dispatch2.Composer): ScrollState {
        var out: ScrollState? = null
        (composer as h1.h0_2).call { out = rememberScrollState() }
        return out!!
    }

    /**
     * Unlike foundation's verticalScroll and horizontalScroll, these take no enabled or
     * flingBehavior, so scrolling is always enabled with the default fling.
     */
    @JvmStatic fun verticalScroll(modifier: Modifier?, state: ScrollState, reverseScrolling: Boolean): x1.q_2 = modifier.map { verticalScroll(state, reverseScrolling = reverseScrolling) }
    @JvmStatic fun horizontalScroll(modifier: Modifier?, state: ScrollState, reverseScrolling: Boolean): x1.q_2 = modifier.map { horizontalScroll(state, reverseScrolling = reverseScrolling) }
}
