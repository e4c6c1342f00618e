/*
 * Emits one FilterChip per option into a FlowRow for a single filter group. A chip is highlighted
 * when its id equals the matching field of the current selection. A click passes the item and the
 * FeedState read at click time to the matching toggle method on viewModel.
 */
package app.ui4

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

// One chip per option of the filter group picked by kind; the chip matching the current selection is highlighted.
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.FilterRowContent(
    kind: Int,
    state: State<FeedState>,
    viewModel: WallpaperCatalogViewModel
) {
    // Any kind other than 0 or 1, for example 2 or -1, falls through to categories.
    when (kind) {
        // Because the chips read state.value during composition, they recompose when the FeedState
        // changes.
        0 -> for (item in state.value.data.styles) {
            FilterChip(
                selected = state.value.selection.style == item.id,
                onClick = { viewModel.toggleStyle(item, state.value) },
                label = { Text(item.name) },
                shape = CircleShape
            )
        }
        1 -> for (item in state.value.data.colors) {
            FilterChip(
                selected = state.value.selection.color == item.id,
                onClick = { viewModel.toggleColor(item, state.value) },
                label = { Text(item.name) },
                shape = CircleShape
            )
        }
        else -> for (item in state.value.data.categories) {
            FilterChip(
                selected = state.value.selection.category == item.id,
                onClick = { viewModel.toggleCategory(item, state.value) },
                label = { Text(item.name) },
                shape = CircleShape
            )
        }
    }
}
