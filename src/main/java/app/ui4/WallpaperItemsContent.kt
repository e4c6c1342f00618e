/*
 * Item content for a lazy list that draws one full-width card box. The box has uniform padding,
 * corners rounded at 18 percent of its size, and a background from cardBackground driven by
 * contentState.
 */
package app.ui4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

class WallpaperItemsContent(
    private val padding: Float,
    private val contentState: State<Float>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Padding comes before clip, so the rounded clip and the card background sit inside the
        // padded area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding.dp)
                .clip(RoundedCornerShape(18))
                .cardBackground(contentState),
        )
    }
}
