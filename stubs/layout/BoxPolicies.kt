package layout

import androidx.compose.ui.Alignment

// Compose's Box measure policy (maybeCachedBoxMeasurePolicy) as the translated code names it.
object BoxPolicies {
    @JvmStatic fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): v2.r0_2 = e0.p_2.d(alignment, propagateMinConstraints)
}
