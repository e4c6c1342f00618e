package g0

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.remember

// Stand-in for LazyListStateKt under its shrunk name: `a` is rememberLazyListState() (the list starts at its top),
// the same wrapper for as long as the real state is remembered.
object z_2 {
    @JvmStatic fun a(composer: h1.h0_2): x_2 {
        var out: x_2? = null
        composer.call {
            val real = rememberLazyListState()
            out = remember(real) { x_2(real) }
        }
        return out!!
    }
}
