package e0

import androidx.compose.ui.Modifier

// Stand-in for FillElement (fillMaxSize/Width/Height) under its shrunk name.
class i0_2(real: Modifier) : x1.q_2(real)
