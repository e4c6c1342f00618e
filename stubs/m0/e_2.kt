package m0

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

// Stand-in for RoundedCornerShapeKt under its shrunk name: field `a` CircleShape, `a(dp)` RoundedCornerShape.
object e_2 {
    @JvmField val a: d_2 = d_2(CircleShape)
    @JvmStatic fun a(radius: Float): d_2 = d_2(RoundedCornerShape(radius.dp))
    /** a with a whole number of dp, as lowered Kotlin passes it. */
    @JvmStatic fun a(radius: Int): d_2 = a(radius.toFloat())
}
