/*
 * Renders the hidden-wallpapers section: a description, then either an empty-state card or an
 * unhide-all button above a grid of thumbnails. Grid rows come from chunking the history entries
 * by `columns`, and each cell shows an image, a one-line title and its own unhide button. Unhiding
 * one wallpaper calls the view model directly. Unhide all only sets the shared `unhideAllAction`
 * flag to true, and whatever observes that state acts on it. Reading `hiddenWallpapers.value`
 * during composition means a change to that state recomposes the section.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.wallpaper5.WallpaperHistory
import cyvinix.wallpaper.one4wall.R

/**
 * Holds the shared states and layout values that `invoke` reads on each composition; `columns`
 * must be positive, because `chunked` throws for a size of zero or less.
 */
class HiddenWallpapersContent(
    private val unhideAllAction: MutableState<Boolean>,
    private val hiddenWallpapers: MutableState<WallpaperHistory>,
    private val columns: Int,
    private val thumbnailAspectRatio: Float,
    private val viewModel: WallpaperCatalogViewModel,
) {
    @Composable
    operator fun invoke(page: ColumnScope) {
        Text(
            text = stringResource(R.string.hidden_wallpapers_description),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // With no entries, only the empty-state card appears and no unhide-all button is offered.
        if (hiddenWallpapers.value.entries.isEmpty()) {
            EmptyStateCard {
                Text(stringResource(R.string.no_hidden_wallpapers))
            }
        } else {
            // Nothing is unhidden here; the click just raises the flag for the observer of
            // `unhideAllAction`.
            TextButton(
                onClick = { unhideAllAction.value = true },
                modifier = Modifier.testTag("unhide-all"),
            ) {
                Text(stringResource(R.string.unhide_all))
            }
            Column(
                modifier = Modifier.testTag("hidden-grid"),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // Entries are split into rows of `columns`; for example, 7 entries with 3 columns
                // give rows of 3, 3 and 1.
                for (row in hiddenWallpapers.value.entries.chunked(columns)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        for (entry in row) {
                            val wallpaper = entry.wallpaper
                            // Equal weights give every cell the same share of the row width, and
                            // the test tag is unique per wallpaper id.
                            Column(
                                modifier = Modifier.weight(1f).testTag("hidden-" + wallpaper.id),
                            ) {
                                // A missing focal point falls back to the center (0.5, 0.5), and
                                // live wallpapers crossfade over 1600 ms instead of 600 ms.
                                WallpaperImage(
                                    url = wallpaper.imageUrl(),
                                    aspectRatio = thumbnailAspectRatio,
                                    modifier = Modifier.fillMaxWidth()
                                        .aspectRatio(thumbnailAspectRatio)
                                        .clip(RoundedCornerShape(16.dp)),
                                    focalX = wallpaper.focalX ?: 0.5f,
                                    focalY = wallpaper.focalY ?: 0.5f,
                                    crossfadeMillis = if (wallpaper.isLive) 1600 else 600,
                                    isLive = wallpaper.isLive,
                                )
                                // One ellipsized line keeps long titles from making cells in the
                                // same row differ in height.
                                Text(
                                    text = wallpaper.title,
                                    modifier = Modifier.padding(top = 6.dp),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.labelMedium,
                                )
                                // The spoken label includes the title, so screen readers can tell
                                // one cell's unhide button from another even though every button
                                // shows the same text.
                                val unhideLabel = stringResource(R.string.unhide_wallpaper_named, wallpaper.title)
                                TextButton(
                                    onClick = { viewModel.unhideWallpaper(wallpaper) },
                                    modifier = Modifier.fillMaxWidth()
                                        .padding(top = 4.dp)
                                        .semantics { contentDescription = unhideLabel }
                                        .testTag("unhide-" + wallpaper.id),
                                    contentPadding = PaddingValues(horizontal = 2.dp, vertical = 8.dp),
                                ) {
                                    Text(stringResource(R.string.unhide))
                                }
                            }
                        }
                        // Fill the last row so its thumbnails keep the width of a full row.
                        repeat(columns - row.size) {
                            // With 3 columns and a last row of 1 entry, two weighted spacers fill
                            // the remaining two slots.
                            Spacer(Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}
