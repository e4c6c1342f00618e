package c1

import androidx.compose.runtime.DisposableEffectResult

// Plain stand-in for an R8 group of DisposableEffect results under its shrunk name (onDispose bodies, picked by
// kind, over one captured state). No file says what its kinds release, so dispose releases nothing yet.
class t4_2(@JvmField val state: Any?, @JvmField val kind: Int) : DisposableEffectResult {
    override fun dispose() {}
}
