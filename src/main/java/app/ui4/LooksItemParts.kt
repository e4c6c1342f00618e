package app.ui4

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import cyvinix.wallpaper.one4wall.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.wallpaper5.BrowseEntity
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperCollection

// The names that LooksItemContent's kinds read, written from that file's calls.

/** The editor's looks are chosen on the Create editor's controller. */
typealias LooksViewModel = CreationController

/** A changed refresh state restarts a category row's preview load. */
val AppState.refreshToggle: Boolean get() = refreshing

/** The wallpapers loaded for each category or album row (CatalogLoadJob keeps them in albumRows). */
val BrowseState.wallpapersByCategory: Map<Any, List<Wallpaper>>
    get() = albumRows.mapValues { (_, rows) -> (rows as? List<*>)?.filterIsInstance<Wallpaper>().orEmpty() }

/** The rows whose listing holds more than they show: the loaded rows, while the catalog says there are more. */
val BrowseState.hasMore: Set<Any> get() = if (data.albumsHaveMore) albumRows.keys else emptySet()

/** A category's row loads its wallpapers as it comes into view. */
fun WallpaperViewModel.loadCategoryPreview(category: BrowseEntity) = loadBrowseResults(category)

/** Opens the Browse listing of [category]. */
fun WallpaperViewModel.openCategory(category: BrowseEntity) =
    showBrowseResultsPage(BrowseSelection(category.name, primary = category.originalName))

/** "More" of a category row opens its whole listing. */
fun WallpaperViewModel.loadMore(category: BrowseEntity) = openCategory(category)

/** Shows the wallpapers of [collection]. */
fun WallpaperViewModel.selectCollection(collection: WallpaperCollection) =
    (this as WallpaperCatalogViewModel).selectCollection(collection.id)

/** A category's row: its name, and its newest wallpaper where one is loaded; a tap opens it. */
@Composable
fun CategorySection(category: BrowseEntity, preview: Wallpaper?, onOpen: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        CategoryComposables.header(category.name, onOpen)
        preview?.let { WallpaperImage(it.thumbnail, 1.6f, Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).clickable(onClick = onOpen)) }
    }
}

/** The label of a row's "more" button. */
@Composable
fun LoadMoreLabel() = Text(stringResource(R.string.info_load_more))

/** A chip that is picked with a tap and held with a long press. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BottomSheetWidget(label: String, selected: Boolean, spec: String, onClick: () -> Unit, onLongClick: () -> Unit) {
    FilterChip(
        selected, onClick, { Text(label, Modifier.combinedClickable(onClick = onClick, onLongClick = onLongClick)) },
        Modifier.testTag(spec),
    )
}

/** The on-surface colour at [alpha]: the fill of an unselected option chip. */
@Composable
fun mutedColor(alpha: Float): Color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha * 0.12f)

/** The shared outline at [width] dp. */
@Composable
fun outlineBorder(width: Float): BorderStroke = BorderStroke(width.dp, MaterialTheme.colorScheme.outlineVariant)

/** Shows the project in the look [id], at full intensity (StyleCopyLambda kind 1), and records an undo step. */
fun LooksViewModel.selectLook(id: String) {
    updateProject { StyleCopyLambda(id, 1)(it) as app.wallpaper5.CreationProject }
    saveSnapshot()
}
