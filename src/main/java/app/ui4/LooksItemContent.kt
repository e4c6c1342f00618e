/*
 * Renders one row of a lazy list, picking a layout from the integer kind and casting the untyped
 * items, state, callback and extra values to the types that layout needs. Kind 0 shows a category
 * section, starts a preview load and can show a load-more button; kind 1 shows a collection row;
 * kinds 2 to 4 show selectable thumbnail tiles for presets, looks and glass filters, with bitmaps
 * looked up in an observed map; any other kind shows a pill-shaped option. Callers must pass
 * values that match the kind, or a cast fails with ClassCastException during composition.
 * glassLabelRes supplies the label for each glass filter tile.
 */
package app.ui4

import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.wallpaper5.BrowseEntity
import app.wallpaper5.CreationPreset
import app.wallpaper5.CreationProject
import app.wallpaper5.FilterType
import app.wallpaper5.GlassSettings
import app.wallpaper5.WallpaperCollection
import cyvinix.wallpaper.one4wall.R

// Item content for the lazy lists of categories, collections, presets, looks, glass filters and widget options.
class LooksItemContent(
    val items: List<*>,
    val state: Any?,
    val callback: Any?,
    val extra: Any?,
    val kind: Int,
) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * Builds a kind 1 collection row. Here extra is the view model and callback is the state that
     * receives a long-pressed collection; they are handed to the primary constructor in its own
     * order (state, callback, extra).
     */
    constructor(
        items: List<*>,
        state: UiState,
        extra: WallpaperViewModel,
        callback: MutableState<WallpaperCollection?>,
    ) : this(items, state, callback, extra, 1)

    /**
     * Casts to generic types such as State<Map<String, Bitmap>> or function types cannot be
     * checked at runtime because of erasure, so a wrong element type fails only when the value is
     * used, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Each branch reads the same four fields with different meanings, so which value goes in
        // callback versus extra depends on the kind.
        when (kind) {
            0 -> {
                val browseState = callback as BrowseState
                val viewModel = extra as WallpaperViewModel
                val category = items[index] as BrowseEntity
                val id = category.id
                // The effect re-runs whenever the category id, the UI refresh toggle or the browse
                // filter changes, cancelling any previous run, so the preview reloads after a
                // refresh or a filter change.
                LaunchedEffect(id, (state as UiState).refreshToggle, browseState.filter) {
                    viewModel.loadCategoryPreview(category)
                }
                Column(
                    modifier = Modifier.padding(horizontal = 18.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // Passes the first wallpaper loaded for this category, or null when none has
                    // been loaded yet or the list is empty.
                    CategorySection(
                        category,
                        browseState.wallpapersByCategory[id]?.firstOrNull(),
                        { viewModel.openCategory(category) },
                    )
                    // The load-more button appears only for categories whose id is in the hasMore
                    // set.
                    if (browseState.hasMore.contains(id)) {
                        TextButton(onClick = { viewModel.loadMore(category) }) {
                            LoadMoreLabel()
                        }
                    }
                }
            }
            1 -> {
                val viewModel = extra as WallpaperViewModel
                val collection = items[index] as WallpaperCollection
                val id = collection.id
                // The label joins the name and the wallpaper count, so a collection "Nature" with
                // 12 wallpapers shows "Nature · 12". A tap selects the collection through the view
                // model; a long press writes it into the MutableState passed as callback, for the
                // caller to observe.
                BottomSheetWidget(
                    label = collection.name + " · " + collection.wallpapers.size,
                    selected = (state as UiState).collection == id,
                    spec = "collection-" + id,
                    onClick = { viewModel.selectCollection(collection) },
                    onLongClick = { (callback as MutableState<WallpaperCollection?>).value = collection },
                )
            }
            2 -> {
                // For presets the callback is a plain function that receives the tapped preset.
                val onSelect = callback as (CreationPreset) -> Unit
                val preset = items[index] as CreationPreset
                val id = preset.id
                // A preset counts as selected when the project's template equals the preset id.
                val selected = (state as CreationProject).template == id
                Column(
                    modifier = Modifier
                        .width(86.dp)
                        .selectable(selected = selected, role = Role.RadioButton, onClick = { onSelect(preset) })
                        .testTag("preset-" + id),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A selected tile gets a 2 dp primary-color border; other tiles use the shared
                    // outline border.
                    val border = if (selected) {
                        BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
                    } else {
                        outlineBorder()
                    }
                    // An aspect ratio of 0.72 is width over height, so the 86 dp wide tile is
                    // about 119 dp tall (86 / 0.72).
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(0.72f)
                            .clip(RoundedCornerShape(16.dp))
                            .background(MaterialTheme.colorScheme.surfaceContainerHighest)
                            .border(border, RoundedCornerShape(16.dp)),
                    ) {
                        // Reading State.value during composition subscribes the tile to the map,
                        // so it recomposes when bitmaps arrive. Without a bitmap for this id, the
                        // box shows only its background color.
                        val bitmap = (extra as State<Map<String, Bitmap>>).value[id]
                        if (bitmap != null) {
                            Image(
                                bitmap.asImageBitmap(),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                    Text(
                        preset.name,
                        color = if (selected) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            3 -> {
                val viewModel = callback as LooksViewModel
                // Each look is a pair of look id and display name.
                val look = items[index] as Pair<String, String>
                val id = look.first
                // Declared var because the name is replaced with a localized string for the
                // "original" look.
                var name = look.second
                val selected = (state as CreationProject).filters.look == id
                Column(
                    modifier = Modifier
                        .width(88.dp)
                        .selectable(selected = selected, role = Role.RadioButton, onClick = { viewModel.selectLook(id) })
                        .testTag("look-" + id),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // Unlike the preset and glass tiles, an unselected look uses a zero-width
                    // border, so it shows no outline at all.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(0.72f)
                            .clip(RoundedCornerShape(16.dp))
                            .background(MaterialTheme.colorScheme.surfaceContainerHighest)
                            .border(
                                (if (selected) 2 else 0).dp,
                                MaterialTheme.colorScheme.primary,
                                RoundedCornerShape(16.dp),
                            ),
                    ) {
                        val bitmap = (extra as State<Map<String, Bitmap>>).value[id]
                        if (bitmap != null) {
                            Image(
                                bitmap.asImageBitmap(),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                    // The "original" id always shows the localized label, whatever name the pair
                    // carries.
                    if (id == "original") {
                        name = stringResource(R.string.looks_original)
                    }
                    Text(
                        name,
                        maxLines = 2,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
            4 -> {
                val onSelect = callback as (FilterType) -> Unit
                val item = items[index] as FilterType
                // Compares the enum value with the filter currently set in the glass settings.
                val selected = (state as GlassSettings).filter == item
                Column(
                    modifier = Modifier
                        .width(72.dp)
                        .selectable(selected = selected, role = Role.RadioButton, onClick = { onSelect(item) })
                        .testTag("glass-" + item.name),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val border = if (selected) {
                        BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
                    } else {
                        outlineBorder()
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(0.72f)
                            .clip(RoundedCornerShape(16.dp))
                            .background(MaterialTheme.colorScheme.surfaceContainerHighest)
                            .border(border, RoundedCornerShape(16.dp)),
                    ) {
                        // This bitmap map is keyed by FilterType, not by a string id as in the
                        // preset and look branches.
                        val bitmap = (extra as State<Map<FilterType, Bitmap>>).value[item]
                        if (bitmap != null) {
                            Image(
                                bitmap.asImageBitmap(),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                    // The label comes from the string resource for the filter, not from the enum
                    // name; the test tag above uses the enum name.
                    Text(
                        stringResource(glassLabelRes(item)),
                        color = if (selected) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            else -> {
                // Handles every kind other than 0 to 4. Each option is a pair of key and label,
                // and extra must be a non-null String, because it forms the test tag: extra
                // "clock" with key "small" gives "widget-clock-small".
                val onSelect = callback as (String) -> Unit
                val option = items[index] as Pair<String, String>
                val key = option.first
                val label = option.second
                // state is a nullable String, so a null state leaves every option unselected.
                val selected = key == state as String?
                Box(
                    modifier = Modifier
                        .heightIn(min = 40.dp)
                        .clip(CircleShape)
                        .background(if (selected) MaterialTheme.colorScheme.onBackground else mutedColor(0.7f))
                        .then(if (selected) Modifier else Modifier.border(outlineBorder(1.4f), CircleShape))
                        .selectable(selected = selected, role = Role.RadioButton, onClick = { onSelect(key) })
                        .testTag("widget-" + (extra as String) + "-" + key)
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Colors swap on selection: a selected pill has an onBackground fill with
                    // background-colored text, while other pills keep a muted fill, an outline and
                    // onSurface text.
                    Text(
                        label,
                        color = if (selected) MaterialTheme.colorScheme.background else MaterialTheme.colorScheme.onSurface,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelLarge.copy(fontSize = 14.sp),
                    )
                }
            }
        }
    }

}

/**
 * Because the when has no else branch, adding a FilterType value means adding a mapping here
 * before the code compiles.
 */
internal fun glassLabelRes(item: FilterType): Int = when (item) {
    FilterType.NONE -> R.string.glass_none
    FilterType.LAMINATED -> R.string.glass_laminated
    FilterType.FLUTED -> R.string.glass_fluted
    FilterType.PRISM -> R.string.glass_prism
    FilterType.GROOVES -> R.string.glass_grooves
    FilterType.WAVES -> R.string.glass_waves
    FilterType.DIAGONAL -> R.string.glass_diagonal
    FilterType.RIPPLE -> R.string.glass_ripple
    FilterType.PEBBLED -> R.string.glass_pebbled
    FilterType.MOSAIC -> R.string.glass_mosaic
    FilterType.GLOW -> R.string.glass_glow
    FilterType.HALFTONE -> R.string.glass_halftone
}
