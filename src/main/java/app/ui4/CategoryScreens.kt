package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.wallpaper5.CatalogAccess
import app.wallpaper5.CatalogSort
import app.wallpaper5.WallpaperRepository
import cyvinix.wallpaper.one4wall.R
import kotlinx.coroutines.delay

/**
 * The Browse, Create and Generate tabs' screens, as the shell calls them (lowered signatures).
 * Create and Generate show nothing yet: their content comes with the editor's and the generator's
 * jobs.
 */
object CategoryComposables {
    @JvmStatic
    fun BrowseScreen(state: AppState, bottomInset: Float, viewModel: WallpaperCatalogViewModel, enabled: Boolean, composer: h1.h0_2, changed: Int) {
        composer.call { CatalogListing(state, viewModel, browsing = true, bottomInset = bottomInset, enabled = enabled) }
    }

    @JvmStatic
    fun CreateScreen(state: AppState, bottomInset: Float, viewModel: WallpaperCatalogViewModel, enabled: Boolean, composer: h1.h0_2, changed: Int) {}

    @JvmStatic
    fun GenerateScreen(state: AppState, viewModel: WallpaperCatalogViewModel, enabled: Boolean, composer: h1.h0_2, changed: Int) {}
}

/** Colours of the colour search: the catalog's colour names, each with its swatch. */
private val swatches = mapOf(
    "yellow" to Color(0xFFF2D13A), "orange" to Color(0xFFF08C2E), "red" to Color(0xFFD93A3A), "pink" to Color(0xFFE86FA8),
    "purple" to Color(0xFF8A4FD6), "blue" to Color(0xFF2F6FDE), "cyan" to Color(0xFF35C2D4), "green" to Color(0xFF3AA55D),
)

/**
 * The Browse tab's header: the title (trending, or the applied filter), back out of a filtered
 * listing, the search field, and the filters: sort, free/pro, colour and collection.
 */
@Composable
internal fun BrowseHeader(state: AppState, viewModel: WallpaperCatalogViewModel, enabled: Boolean) {
    val (category, _, color) = viewModel.browseFilters()
    val filtered = category != null || color != null || state.search.isNotEmpty() || state.sort == CatalogSort.Trending
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (filtered) {
            IconButton(viewModel::browseBack, Modifier.testTag("browse-back"), enabled) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.detail_close))
            }
        }
        val title = when {
            category != null -> state.collectionLabels[category] ?: category.replaceFirstChar { it.titlecase() }
            color != null -> color.replaceFirstChar { it.titlecase() }
            state.sort == CatalogSort.Trending -> LocalizedStrings.localizedString("trending")
            state.search.isNotEmpty() -> stringResource(R.string.gallery_search)
            else -> stringResource(R.string.gallery_browse_title)
        }
        Text(title, Modifier.testTag("browse-title"), style = MaterialTheme.typography.headlineMedium)
    }
    if (!filtered) Text(stringResource(R.string.gallery_browse_subtitle), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
    Spacer(Modifier.height(12.dp))
    // The query is sent once typing pauses, so each key does not start a new listing.
    var query by remember { mutableStateOf(state.search) }
    LaunchedEffect(state.search) { if (state.search != query.trim()) query = state.search }
    LaunchedEffect(query) {
        if (query.trim() != state.search) {
            delay(350)
            viewModel.search(query.trim())
        }
    }
    OutlinedTextField(
        query, { query = it }, Modifier.fillMaxWidth().testTag("browse-search"), enabled,
        placeholder = { Text(stringResource(R.string.gallery_search)) },
        leadingIcon = { Icon(Icons.Filled.Search, null) },
        singleLine = true, shape = RoundedCornerShape(22.dp),
    )
    Spacer(Modifier.height(12.dp))
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.testTag("browse-sort")) {
        items(CatalogSort.entries) { sort ->
            FilterChip(state.sort == sort, { viewModel.sort(sort) }, { Text(LocalizedStrings.localizedString(sort.label)) }, Modifier.testTag("sort-${sort.key}"), enabled)
        }
    }
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.testTag("browse-access")) {
        items(listOf(CatalogAccess.All, CatalogAccess.Free, CatalogAccess.Pro)) { access ->
            FilterChip(state.filter == access, { viewModel.setFilterCategory(access) }, { Text(LocalizedStrings.localizedString(access.key)) }, Modifier.testTag("access-${access.key}"), enabled)
        }
    }
    Text(LocalizedStrings.localizedString("colors"), style = MaterialTheme.typography.titleSmall)
    LazyRow(Modifier.testTag("browse-colors"), horizontalArrangement = Arrangement.spacedBy(10.dp), contentPadding = PaddingValues(vertical = 8.dp)) {
        items(WallpaperRepository.colorFilters) { entity ->
            val selected = color == entity.originalName
            Box(
                Modifier.size(if (selected) 40.dp else 34.dp).background(swatches[entity.originalName] ?: MaterialTheme.colorScheme.outline, CircleShape)
                    .clickable(enabled) { viewModel.applyBrowseFilters(null, null, if (selected) null else entity.originalName) }
                    .testTag("color-${entity.originalName}"),
            )
        }
    }
    if (state.collections.isNotEmpty()) {
        Text(LocalizedStrings.localizedString("categories"), style = MaterialTheme.typography.titleSmall)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), contentPadding = PaddingValues(vertical = 8.dp)) {
            items(state.collections) { name ->
                FilterChip(
                    category == name, { viewModel.applyBrowseFilters(if (category == name) null else name, null, color) },
                    { Text(state.collectionLabels[name] ?: name) }, Modifier.testTag("category-$name"), enabled,
                )
            }
        }
    } else {
        LaunchedEffect(Unit) { viewModel.loadCollections() }
    }
}
