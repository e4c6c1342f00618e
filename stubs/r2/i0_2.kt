package r2

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import x1.map

// Stand-in for Compose's pointerInput modifier under its shrunk name.
object i0_2 {
    @JvmStatic fun a(m: Modifier?, key: Any?, handler: PointerInputEventHandler) = m.map { pointerInput(key, handler) }
}
