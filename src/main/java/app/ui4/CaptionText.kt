/*
 * Draws a selected tab's caption: invoke casts the composer and shows the destination's label in
 * the given colour, cut to one line with an ellipsis.
 */
package app.ui4

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow

/** Lowered content of a selected tab's animated caption: the destination's label beside its icon. */
class CaptionText(private val destination: Destination, private val contentColor: Long) : (Any?, Any?, Any?) -> Any? {
    /**
     * The scope and changed arguments go unused; a composer that is not an h1.h0_2 makes the cast
     * throw ClassCastException.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        (composer as h1.h0_2).call {
            // contentColor carries Color's packed bits as a Long, so toULong rebuilds the same
            // colour.
            Text(
                destination.label,
                color = Color(contentColor.toULong()),
                style = MaterialTheme.typography.labelLarge,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        return Unit
    }
}
