package m0

import androidx.compose.ui.graphics.Shape

// Stand-in for RoundedCornerShape under its shrunk name.
class d_2(real: Shape) : e2.v0_2(real)
