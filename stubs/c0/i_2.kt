package c0

import androidx.compose.foundation.interaction.MutableInteractionSource

// Stand-in for foundation's MutableInteractionSource under its shrunk name: holds the real one.
class i_2(@JvmField val real: MutableInteractionSource = MutableInteractionSource())
