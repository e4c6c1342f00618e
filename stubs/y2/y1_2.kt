package y2

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.platform.WindowInfo

// Stand-in for ui's WindowInfoImpl under its shrunk name: `a` is the window's focus as a state.
// h1.h0_2.j hands the real WindowInfo out in this wrapper.
class y1_2(real: WindowInfo) {
    @JvmField val a: State<Boolean> = derivedStateOf { real.isWindowFocused }
}
