package app.ui.focus

import androidx.compose.ui.Modifier

// Stand-in for Compose's focus-target node as the translated code names it (the real one is
// internal): its modifier node and its size, width in the high and height in the low 32 bits.
class FocusNode(val node: Modifier.Node, val mark: Long)
