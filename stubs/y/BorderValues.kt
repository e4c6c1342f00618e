package y

import androidx.compose.ui.graphics.Brush

// BorderStroke as lowered code reads it: `a` its width in dp, `b` its brush.
class BorderValues(@JvmField val a: Float, @JvmField val b: Brush)
