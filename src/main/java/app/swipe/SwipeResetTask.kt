package app.swipe

import androidx.compose.animation.core.animate
import app.cards.Card

/** Puts [item] in the deck and brings the progress to [target], animated when [animate]. */
class SwipeResetTask(
    private val state: SwipeState, private val item: Card?, private val target: Float, private val animate: Boolean,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        state.currentItem.value = item
        if (animate) animate(state.progress.value, target) { value, _ -> state.progress.value = value }
        state.progress.value = target
        return Unit
    }
}
