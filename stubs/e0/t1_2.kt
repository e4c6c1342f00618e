package e0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

// Stand-in for PaddingValues under its shrunk name: the four sides in dp, handing on to the real one.
class t1_2(start: Float, top: Float, end: Float, bottom: Float) : r1_2, PaddingValues by PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
