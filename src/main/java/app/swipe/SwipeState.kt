package app.swipe

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.cards.Card

/**
 * A swiping deck's state: the card shown, one waiting to come in, the drag's offset, the swipe's
 * progress (0 to 1) and the card's index; its changes run one at a time under [mutex].
 */
class SwipeState {
    val currentItem: MutableState<Card?> = mutableStateOf(null)
    val pendingItem: MutableState<Card?> = mutableStateOf(null)
    val dragOffset: MutableState<Float> = mutableFloatStateOf(0f)
    val progress: MutableState<Float> = mutableFloatStateOf(0f)
    val index = mutableIntStateOf(0)
    val mutex = y.j1_2()

    fun currentIndex(): Int = index.intValue
}
