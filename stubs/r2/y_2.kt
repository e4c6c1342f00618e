package r2

import androidx.compose.ui.input.pointer.PointerInputScope

/** Compose's PointerInputScope under its shrunk name. */
interface y_2 : PointerInputScope
