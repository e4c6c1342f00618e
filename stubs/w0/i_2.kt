package w0

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay

// Stand-in for foundation's CursorAnimationState under its shrunk name (internal in the served
// library): `a()` shows the cursor and, when [animate], blinks it every 500 ms until cancelled;
// [alpha] is the cursor's current opacity.
class i_2(@JvmField val animate: Boolean) {
    var alpha by mutableFloatStateOf(0f)

    suspend fun a() {
        alpha = 1f
        if (!animate) return
        try {
            while (true) {
                delay(500)
                alpha = 0f
                delay(500)
                alpha = 1f
            }
        } finally {
            alpha = 0f
        }
    }
}
