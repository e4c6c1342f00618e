/*
 * Shows the caller's column content in a full-width card tagged "empty-state", padded 24 dp, with
 * children centred horizontally and spaced 8 dp apart.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/** A card that stands where a list has nothing to show, with [content] centred in it. */
@Composable
fun EmptyStateCard(content: @Composable ColumnScope.() -> Unit) {
    // The tag sits on the card, not the column, so a lookup by it finds the whole padded card.
    Card(Modifier.fillMaxWidth().testTag("empty-state")) {
        // Content runs with ColumnScope as receiver, so callers can use column modifiers such as
        // align on their items.
        Column(
            Modifier.fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content,
        )
    }
}
