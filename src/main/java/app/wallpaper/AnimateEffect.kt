package app.wallpaper

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

/**
 * The effect that keeps [animation] on its target: each new value of [target] (a derived state of
 * an Offset) is handed to the animation.
 */
class AnimateEffect(
    private val target: h1.o2_2<*>,
    private val animation: w.c_2,
    private val unused: Any?,
    private val mask: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { target.value as d2.b_2 }.collect { animation.snapTo(it) }
    }
}
