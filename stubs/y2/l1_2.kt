package y2

import androidx.compose.ui.platform.LocalSoftwareKeyboardController

// Stand-in for CompositionLocalsKt under its shrunk name: `q` is LocalSoftwareKeyboardController.
object l1_2 {
    @JvmField val q = LocalSoftwareKeyboardController
}
