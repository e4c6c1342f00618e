/*
 * Builds the item lambda for a lazy staggered grid that draws one rounded box. The box is as wide
 * as horizontalPadding, filled with the theme's surfaceVariant colour, and its height comes from
 * the clamped swatchFraction; the item index is ignored.
 */
package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp

fun PaletteSwatchItem(
    horizontalPadding: Dp,
    swatchFraction: Float
): @Composable LazyStaggeredGridItemScope.(Int) -> Unit = { _ ->
    Box(
        modifier = Modifier
            .width(horizontalPadding)
            .aspectRatio(swatchFraction.coerceIn(0.4f, 1.8f))
            .clip(RoundedCornerShape(18))
            .background(MaterialTheme.colorScheme.surfaceVariant, RectangleShape)
    )
}
