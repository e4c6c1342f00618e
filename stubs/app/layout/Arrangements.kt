package app.layout

import androidx.compose.foundation.layout.Arrangement

// Another translation's names for foundation's layout types as ScrollContainer declares them: each is the real
// type (the shrunk e0.h_2, e0.f_2 and e0.r1_2 are these), so a value hands on to real Compose as it is.
interface VerticalArrangement : Arrangement.Vertical
interface HorizontalArrangement : Arrangement.Horizontal
interface PaddingValues : androidx.compose.foundation.layout.PaddingValues
