package y2

import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

// Stand-in for AndroidCompositionLocals under its shrunk name: `a` is LocalConfiguration, `b`
// LocalContext, `f` LocalView.
object k0_2 {
    @JvmField val a = LocalConfiguration
    @JvmField val b = LocalContext
    @JvmField val f = LocalView
}
