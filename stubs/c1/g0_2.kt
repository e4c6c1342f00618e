package c1

import androidx.compose.material3.ButtonElevation

// Stand-in for material3's ButtonElevation under its shrunk name: wraps the real elevation.
class g0_2(@JvmField val real: ButtonElevation)
