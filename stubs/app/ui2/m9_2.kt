package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import x1.real

// Plain stand-ins for two library composables and an options holder under shrunk names in this translation's
// package, whose restart blocks are WidgetConfigContent kinds 0 and 1: m_2.d draws clickable content, d1.j_2.a
// (stubs/d1) its content above the trailing slot; m9_2 holds the options (nothing in the build creates one).
class m9_2

object m_2 {
    @JvmStatic fun d(onClick: () -> Unit, modifier: x1.q_2, option: y3.t_2, content: r1.d_2, c: h1.h0_2, changed: Int) =
        c.call { Box(modifier.real.clickable(onClick = onClick)) { content.c0() } }
}
