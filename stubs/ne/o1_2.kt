package ne

import androidx.compose.foundation.layout.Box
import x1.real

// Plain stand-in for a library composable under its shrunk name (WidgetConfigContent kind 2's restart): draws
// its content in a box with the modifier.
object o1_2 {
    @JvmStatic fun a(model: d6.o0_2, modifier: x1.q_2, index: Int, option: v2.i_2, content: r1.d_2, c: h1.h0_2, changed: Int) =
        c.call { Box(modifier.real) { content.c0() } }
}
