/*
 * Draws a button's label as Text inside a Row. Variant 0 shows plain text and variant 1 uses a
 * MaterialTheme typography style. Any other value shows the localized text on one line without
 * wrapping, at 11sp with a 14sp line height.
 */
package app.ui4

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import c1.e
import c1.o
import i3.f

class ButtonContent(
    private val text: String,
    private val variant: Int
) {
    /** As lowered code invokes a row's content (r1.d_2). */
    @Composable
    operator fun RowScope.invoke() = Content()

    /**
     * Every variant other than 0 and 1 falls through to the last branch, which is the only one
     * that passes the text through localizedString.
     */
    @Composable
    fun RowScope.Content() = when (variant) {
        0 -> Text(
                text = text
            )
        1 -> Text(
                text = text,
                style = MaterialTheme.typography.e
            )
        else -> Text(
                text = text.localizedString(),
                softWrap = false,
                maxLines = 1,
                style = MaterialTheme.typography.o.copy(
                    fontSize = 11.sp,
                    fontWeight = FontWeight.f,
                    lineHeight = 14.sp
                )
            )
    }
}
