package a0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// A LaunchedEffect body under a shrunk name: the daily drop's countdown. The time left until the next drop is
// set in [remaining] every half minute, as the first commit's TimedActionJob does; when it runs out, [onDue] is called once.
class z2(private val drop: app.wallpaper5.DailyDrop, private val onDue: () -> Unit, private val remaining: h1.y0_2<Any?>, unused: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val nextAt = drop.nextAt ?: return
        while (true) {
            val left = nextAt - System.currentTimeMillis()
            remaining.value = left
            if (left <= 0L) { onDue(); return }
            delay(minOf(left, 30_000L))
        }
    }
}
