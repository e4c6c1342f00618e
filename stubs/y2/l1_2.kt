package y2

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalWindowInfo

// Stand-in for CompositionLocalsKt under its shrunk name: `q` is LocalSoftwareKeyboardController,
// `u` LocalWindowInfo; `x` stands for the cursor-blink setting (not public in the served library:
// a plain local that nothing provides, so the cursor blinks).
object l1_2 {
    @JvmField val q = LocalSoftwareKeyboardController
    @JvmField val u = LocalWindowInfo
    @JvmField val x = staticCompositionLocalOf { true }
}
