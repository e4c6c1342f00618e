package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.wallpaper3.filterHidden
import app.wallpaper5.Album
import app.wallpaper5.BrowseData
import app.wallpaper5.BrowseEntity
import app.wallpaper5.DailyDrop
import cyvinix.wallpaper.one4wall.R

// The Browse home: the search header over the sections that BrowseListContent lists, and the rows
// it calls. Each section opens its listing (a category, colour or album filter, or the trending order).

/** The albums that the home lists as collections, each with a row of its wallpapers. */
internal val BrowseData.collections: List<Album> get() = albums

/** An album's name in the chosen language, from its raw name (the name that its listing's filter holds). */
internal fun BrowseData.albumName(originalName: String): String = albums.firstOrNull { it.originalName == originalName }?.name ?: originalName

/** A matching pair of the home is its slug and title; the slug is its key. */
internal val Pair<String, String>.id: String get() = first

/** The Browse tab shows its home while no page (a category or the trending listing), search or filter asks for a listing. */
internal fun isBrowseHome(state: AppState, browse: BrowseState): Boolean {
    val filter = browse.filter
    return browse.page == BrowsePage.Home && filter.category == null && filter.color == null && filter.collection == null && state.search.isEmpty()
}

@Composable
internal fun BrowseHome(state: AppState, browse: State<BrowseState>, viewModel: WallpaperCatalogViewModel, bottomInset: Float) {
    LaunchedEffect(viewModel) {
        viewModel.loadBrowseHome(false)
    }
    // The header's offline note is the Daily listing's saved page, which the home does not show
    val header = CatalogItemContent(
        true, state.copy(offline = false), false, viewModel, false, 220f, browse, rememberLazyListState(), remember { mutableStateOf<String?>(null) },
        state.collections, remember { mutableStateOf<DailyDrop?>(null) }, remember { mutableStateOf(false) }, false,
    )
    // The rows stop their progress once the home loaded or failed (its status row then offers the retry).
    val sections = BrowseListContent(browse.value, browse.value.ready || browse.value.error != null, viewModel, state, 150f)
    val list = rememberLazyListState()
    // The Browse tab pressed again scrolls the home to its top, as it does a listing (tabPressed's reselectedDestinations)
    scrollToTopOnDestination(viewModel, Destination.Browse) { list.scrollToItem(0) }
    // The next page of albums is asked for (AdaptiveDeviceEffect kind 0) while the status row, the list's last item, is in view.
    val atEnd by remember { derivedStateOf { list.layoutInfo.visibleItemsInfo.lastOrNull()?.key == "status" } }
    LaunchedEffect(atEnd, browse.value) {
        @Suppress("UNCHECKED_CAST")
        if (atEnd) (AdaptiveDeviceEffect(viewModel, h1.o2_2.of(browse), null, 0) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
    }
    LazyColumn(
        Modifier.fillMaxSize().testTag("browse-home"),
        list,
        contentPadding = PaddingValues(bottom = bottomInset.dp + 96.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item(key = "search") {
            Box(Modifier.statusBarsPadding().padding(start = 16.dp, end = 16.dp, top = 12.dp)) { header(this@item, currentComposer, 0) }
        }
        sections(this)
    }
}

@Composable
internal fun BrowseHeader() {
    Text(
        LocalizedStrings.localizedString("browse_intro"), Modifier.padding(horizontal = 16.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium,
    )
}

/** The tags of the trending wallpapers (a tap searches one); its header opens the trending listing. */
@Composable
internal fun TrendingRow(trendingLoaded: Boolean, viewModel: WallpaperCatalogViewModel) {
    val browse by viewModel.browseState.collectAsState()
    Column(Modifier.padding(horizontal = 16.dp).testTag("browse-trending")) {
        CategoryComposables.header(LocalizedStrings.localizedString("trending"), viewModel::openTrending)
        CategoryComposables.rows(browse.data.trending, null, viewModel, 8f, !trendingLoaded)
    }
}

/** The catalog's colours as swatches (BrowseItemContent kind 0); a tap opens the colour's listing. */
@Composable
internal fun ColorsRow(data: BrowseState, viewModel: WallpaperCatalogViewModel) {
    val colors = remember(data, viewModel) { BrowseItemContent(data, viewModel, 0) }
    Box(Modifier.testTag("browse-colors")) { colors.invoke(null, h1.h0_2(currentComposer), 0) }
}

/**
 * The categories' header (its action opens the categories page) over their row of cards
 * (BrowseItemContent kind 1); a card opens the category's listing.
 */
@Composable
internal fun CategoriesRow(data: BrowseState, viewModel: WallpaperCatalogViewModel) {
    val categories = remember(data, viewModel) { BrowseItemContent(viewModel, data) }
    Box(Modifier.padding(horizontal = 16.dp).testTag("browse-categories")) { categories.invoke(null, h1.h0_2(currentComposer), 0) }
}

@Composable
internal fun CollectionsHeader() {
    Box(Modifier.padding(horizontal = 16.dp)) { CategoryComposables.header(LocalizedStrings.localizedString("collections")) }
}

/** An album's newest wallpapers, loaded as the row comes into view; its header opens the album's listing. */
@Composable
internal fun CollectionRow(collection: BrowseEntity, appState: AppState, data: BrowseState, viewModel: WallpaperCatalogViewModel) {
    val wallpapers = data.albumRows[collection.id] as? List<*>
    // Wallpapers the user has hidden stay out of the row, as out of the album's listing.
    val hidden = viewModel.hiddenWallpapers.collectAsState().value.entries.mapTo(HashSet()) { it.wallpaper.id }
    val failed = collection.id in data.albumErrors
    // A reload of the home drops the rows asked for before it (CatalogLoadJob's generation): they are asked for again after it.
    LaunchedEffect(collection.id, wallpapers == null, failed, data.loading) {
        @Suppress("UNCHECKED_CAST")
        if (wallpapers == null && !failed && !data.loading) (LoadRequestEffect(viewModel, collection, null, 0) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
    }
    Column(Modifier.padding(horizontal = 16.dp).testTag("collection-row-" + collection.originalName)) {
        CategoryComposables.header(collection.name) {
            viewModel.showBrowseResultsPage(BrowseSelection(collection.name, secondary = collection.originalName))
        }
        if (failed) Text(stringResource(R.string.catalog_load_failed), style = MaterialTheme.typography.bodySmall)
        else CategoryComposables.rows(wallpapers.orEmpty().filterIsInstance<app.wallpaper5.Wallpaper>().filterHidden(hidden), appState.selected, viewModel, 10f, wallpapers == null)
    }
}

@Composable
internal fun MatchingHeader() {
    Box(Modifier.padding(horizontal = 16.dp)) { CategoryComposables.header(LocalizedStrings.localizedString("matching_pairs")) }
}

/** Two partner wallpapers side by side, [cardWidth] dp each; a tap opens them in the detail. */
@Composable
internal fun MatchingPairRow(pair: Pair<String, String>, cardWidth: Float, viewModel: WallpaperCatalogViewModel) {
    val match = viewModel.filterRepository.pairsBySlug[pair.id] ?: return
    Column(
        Modifier.padding(horizontal = 16.dp).clickable(onClick = ViewModelCallAction(viewModel, match, 0) as () -> Unit).testTag("pair-" + pair.id),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (partner in listOf(match.partnerOne, match.partnerTwo)) {
                RemoteImage(partner.thumbnail, Modifier.width(cardWidth.dp).aspectRatio(9f / 16f).clip(RoundedCornerShape(16.dp)))
            }
        }
        Text(pair.second, style = MaterialTheme.typography.titleSmall)
    }
}

/** The home's load (BrowseItemContent kind 2): a progress while it runs, its error with a retry. */
@Composable
internal fun StatusRow(data: BrowseState, viewModel: WallpaperCatalogViewModel) {
    val status = remember(data, viewModel) { BrowseItemContent(data, viewModel, 2) }
    Box(Modifier.testTag("browse-status")) { status.invoke(null, h1.h0_2(currentComposer), 0) }
}
