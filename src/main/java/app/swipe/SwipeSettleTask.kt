package app.swipe

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import app.cards.Card
import kotlin.math.abs

/**
 * Settles [card] at [index]: the progress runs from [progress] to the end at [speed] (300 ms at
 * speed 1, a negative speed runs back to 0), then [listener] hears of it.
 */
class SwipeSettleTask(
    private val state: SwipeState, private val index: Int, private val speed: Float, private val card: Card?,
    private val progress: Float, private val listener: SwipeListener,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        state.currentItem.value = card
        state.index.intValue = index
        val end = if (speed < 0f) 0f else 1f
        val millis = if (speed == 0f) 0 else (300 / abs(speed)).toInt()
        animate(progress, end, animationSpec = tween(millis)) { value, _ -> state.progress.value = value }
        state.progress.value = end
        listener.settled(index)
        return Unit
    }
}
