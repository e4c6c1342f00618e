package c1

import androidx.compose.material3.ButtonColors

// Stand-in for material3's ButtonColors under its shrunk name: wraps the real colours.
class c0_2(@JvmField val real: ButtonColors)
