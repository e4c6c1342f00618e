package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.wallpaper5.Wallpaper
import cyvinix.wallpaper.one4wall.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The pieces that the wallpaper info sheet (WallpaperInfoSheetContent) calls.

/** The wallpaper's tags as chips; a tap closes the sheet and searches for the tag. */
@Composable
fun FlowRowScope.WallpaperTagChips(wallpaper: Wallpaper, onDismiss: () -> Unit, viewModel: WallpaperCatalogViewModel) {
    // "pair:", "pair_role:" and "pair_title:" tags link and name matching pairs; they are no search words.
    val tags = wallpaper.tags.split(',').map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("pair:") && !it.startsWith("pair_") }
    for (tag in tags) {
        FilterChip(false, { onDismiss(); viewModel.selectTag(tag) }, { Text("#$tag") }, Modifier.testTag("info-tag-$tag"))
    }
}

/** Share and report of a catalog wallpaper; [onDone] runs after either. */
@Composable
fun WallpaperExtraActions(wallpaper: Wallpaper, viewModel: WallpaperCatalogViewModel, onDone: () -> Unit) {
    val context = LocalContext.current
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton({ ShareReportAction(context, wallpaper, viewModel, 0)(); onDone() }, Modifier.testTag("info-share")) { Text(stringResource(R.string.detail_share)) }
        TextButton({ ShareReportAction(context, wallpaper, viewModel, 1)(); onDone() }, Modifier.testTag("info-report")) { Text(stringResource(R.string.detail_report)) }
    }
}

/** The note on a depth wallpaper (the lowered showDepthNote in PaywallScreens.kt), as the info sheet calls it. */
@Composable
fun showDepthNote(viewModel: WallpaperCatalogViewModel) = showDepthNote(viewModel, h1.h0_2(currentComposer), 0)

val ApplyButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.detail_apply)) }
val DownloadButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.info_download)) }
val HideButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.info_hide)) }
val LoadMoreButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.info_load_more)) }

/**
 * Loads the next page of the view model's listing into [wallpapers] (the load-more item): [page] is
 * the page to load, [endReached] is set once a page comes back short, [loadError] holds the last
 * failure.
 */
fun loadNextPage(
    isLoadingMore: MutableState<Boolean>,
    endReached: MutableState<Boolean>,
    loadError: MutableState<String?>,
    page: MutableIntState,
    wallpapers: SnapshotStateList<Wallpaper>,
    scope: CoroutineScope,
    viewModel: WallpaperCatalogViewModel
) {
    if (isLoadingMore.value || endReached.value) return
    isLoadingMore.value = true
    loadError.value = null
    val query = viewModel.catalogQuery()
    val index = page.intValue
    scope.launch {
        try {
            val result = viewModel.fetchCatalogPage(query, index, null)
            wallpapers.addAll(result.wallpapers)
            endReached.value = !result.hasMore
            page.intValue = index + 1
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            loadError.value = e.message ?: e.javaClass.simpleName
        } finally {
            isLoadingMore.value = false
        }
    }
}

/** The palette the info sheet shows: the swatches of the wallpaper's catalog colours. */
fun catalogPalette(wallpaper: Wallpaper): List<Int> =
    wallpaper.colors.split(',').map { it.trim() }.mapNotNull { name ->
        app.wallpaper.defaultPaletteColors.firstOrNull { it.originalName.equals(name, ignoreCase = true) }?.let { android.graphics.Color.parseColor(it.hex) }
    }
