/*
 * Places the caller's slots in a fixed order inside the enclosing Column, inserting a suggestions
 * heading between description and actions.
 */
package app.ui4

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ColumnScope.SuggestionsSection(
    header: @Composable ColumnScope.() -> Unit,
    title: @Composable () -> Unit,
    preview: @Composable (Modifier) -> Unit,
    description: @Composable () -> Unit,
    actions: @Composable () -> Unit,
    footer: @Composable ColumnScope.() -> Unit
) {
    header()
    title()
    // The preview slot receives an empty Modifier, so any sizing comes from the slot itself.
    preview(Modifier)
    description()
    Text(localizedString("generate_suggestions"), style = MaterialTheme.typography.titleMedium)
    actions()
    footer()
}
