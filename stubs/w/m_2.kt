package w

import androidx.compose.animation.core.SpringSpec
import androidx.compose.ui.geometry.Offset

/** compose-animation's SpringSpec under its shrunk name, holding the real one (y0.j0_2.a: the magnifier's spring). */
class m_2(@JvmField val spec: SpringSpec<Offset>)
