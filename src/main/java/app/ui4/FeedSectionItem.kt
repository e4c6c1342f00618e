/*
 * Adds one lazy-list item that holds a feed section: a title header above rows of wallpapers. Kind
 * 0 shows the trending list, and its header opens trending. Any other kind shows the every-screen
 * list under a header with no action. Both pass the shared selection, spacing and loading flag on
 * to the rows.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cyvinix.wallpaper.one4wall.R

public class FeedSectionItem(
    private val kind: Int,
    private val state: BrowseState,
    private val uiState: AppState,
    private val viewModel: WallpaperCatalogViewModel,
    private val spacing: Float,
) {
    @Composable
    public fun LazyListScope.section() {
        // Header and rows share a single item, 12 dp apart, so the list lays them out as one
        // entry.
        item {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                if (kind == 0) {
                    // This title is looked up by key through StreakNotificationStrings; the other
                    // branch reads an Android string resource.
                    val title = StreakNotificationStrings.localizedString("trending")
                    CategoryComposables.header(title, { viewModel.openTrending() })
                    CategoryComposables.rows(state.data.trending, uiState.selection, viewModel, spacing, state.loading)
                } else {
                    val title = stringResource(R.string.browse_made_for_every_screen)
                    CategoryComposables.header(title)
                    CategoryComposables.rows(state.data.everyScreen, uiState.selection, viewModel, spacing, state.loading)
                }
            }
        }
    }
}
