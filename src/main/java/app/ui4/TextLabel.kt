/*
 * Draws a label whose form depends on the integer `kind`: a string resource looked up by a name
 * built from the label, the raw text, a row or chip, or a small color swatch.
 */
package app.ui4

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

class TextLabel(
    private val label: String,
    private val kind: Int,
) {
    /**
     * Kind 14 matches none of the listed cases, so labels built this way fall through to the
     * color-swatch branch.
     */
    constructor(scope: RowScope, label: String) : this(label, 14)

    constructor(label: String, tag: Int, kind: Int) : this(label, kind)

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> Text(stringResourceByName("auto_wallpaper_" + label))

            1, 2 -> {
                // Any label other than "favorites" maps to the "foryou" resource.
                val resKey = if (label == "favorites") "favorites" else "foryou"
                Text(stringResourceByName(resKey))
            }

            4 -> {
                // Any label other than "him" maps to the "for her" resource.
                val resId = if (label == "him") "matching_for_him" else "matching_for_her"
                Text(stringResourceByName(resId))
            }

            7 -> LabelRow(label)
            9 -> LabelChip(label)

            3, 5, 6, 8, 10, 11, 12, 13 -> Text(label)

            else -> {
                // The label is a color code; draw a small swatch when it parses.
                val parsed = runCatching {
                    androidx.compose.ui.graphics.Color(Color.parseColor(label))
                }.getOrNull()
                // When the label does not parse as a color, `runCatching` yields null and nothing
                // is drawn.
                if (parsed != null) {
                    Box(
                        Modifier.size(18.dp)
                            .clip(CircleShape)
                            .background(parsed),
                    )
                }
            }
        }
    }
}
