package y2

import androidx.compose.ui.platform.LocalContext

// Stand-in for AndroidCompositionLocals under its shrunk name: `b` is LocalContext.
object k0_2 {
    @JvmField val b = LocalContext
}
