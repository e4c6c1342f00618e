/*
 * Builds two composable lambdas whose state is owned by the caller and passed in as MutableState.
 * loadMoreItem shows a grid footer that either spins while a page loads or offers a button that
 * hands all paging state to loadNextPage. wallpaperInfoSheetContent fills a details sheet with the
 * title, creator, notes, tag chips, a palette strip and the action buttons. Creator, palette and
 * uiState are read through .value inside the lambda, so values the caller fills in later recompose
 * the sheet. Each palette stripe is matched to the closest named catalogue colour, and tapping it
 * closes the sheet and starts a colour search.
 */
package app.ui4

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.colors.rgbToHsl
import app.icons.ScreensIcon
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperCreator
import app.ui4.BrowseState as WallpaperCatalogUiState
import app.wallpaper.defaultPaletteColors
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import cyvinix.wallpaper.one4wall.R
import kotlin.math.abs
import kotlin.math.min

/**
 * This item reads only isLoadingMore; the other state values are passed through to loadNextPage
 * untouched.
 */
fun loadMoreItem(
    isLoadingMore: MutableState<Boolean>,
    endReached: MutableState<Boolean>,
    loadError: MutableState<String?>,
    page: MutableIntState,
    wallpapers: SnapshotStateList<Wallpaper>,
    scope: CoroutineScope,
    viewModel: WallpaperCatalogViewModel
): @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // While a load is running, the button is replaced by the spinner, so this item offers no
        // second tap until isLoadingMore turns false again.
        if (isLoadingMore.value) {
            CircularProgressIndicator(modifier = Modifier.size(28.dp), strokeWidth = 3.dp)
        } else {
            // endReached and loadError are not read here, so the button keeps showing until the
            // caller stops emitting this item.
            OutlinedButton(
                onClick = {
                    loadNextPage(isLoadingMore, endReached, loadError, page, wallpapers, scope, viewModel)
                },
                content = LoadMoreButtonContent
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
fun wallpaperInfoSheetContent(
    wallpaper: Wallpaper,
    viewModel: WallpaperCatalogViewModel,
    context: Context,
    onDismiss: () -> Unit,
    creator: MutableState<WallpaperCreator?>,
    palette: MutableState<List<Int>>,
    uiState: MutableState<WallpaperCatalogUiState>
): @Composable ColumnScope.() -> Unit = {
    val id = wallpaper.id
    val isLive = wallpaper.live
    // It scrolls in what the sheet's answer below it leaves (fill = false: the sheet is as tall as its content).
    Column(
        modifier = Modifier
            .weight(1f, fill = false)
            .fillMaxWidth()
            .testTag("wallpaper-info")
            .verticalScroll(rememberScrollState())
            .padding(start = 24.dp, end = 24.dp, bottom = 28.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp)
    ) {
        Text(wallpaper.title, style = MaterialTheme.typography.headlineSmall)
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When no creator is known yet, the row shows only the dimensions; when the creator
            // has no avatar URL, only the name is shown.
            val creatorInfo = creator.value
            if (creatorInfo != null) {
                val avatarUrl = creatorInfo.avatar
                if (avatarUrl != null) {
                    AsyncImage(
                        model = avatarUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                    )
                }
                // weight(1f) lets the name take the free width, which pushes the dimensions text
                // to the row's end.
                Text(
                    creatorInfo.name,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            if (wallpaper.dimensions.isNotBlank()) {
                Text(wallpaper.dimensions, style = MaterialTheme.typography.bodyMedium)
            }
        }
        if (wallpaper.depth) {
            showDepthNote(viewModel)
        }
        // The adapts-every-screen line formats wallpaper.dimensions into its text even when the
        // dimensions are blank and the row above skipped them.
        if (wallpaper.universal) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = ScreensIcon,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Text(
                    stringResource(R.string.wallpaper_adapts_every_screen, wallpaper.dimensions),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The chips receive onDismiss so that a chip action can close the sheet.
            WallpaperTagChips(wallpaper, onDismiss, viewModel)
        }
        // An empty palette hides the whole section, including its title and hint.
        if (palette.value.isNotEmpty()) {
            Text(
                stringResource(R.string.wallpaper_palette),
                style = MaterialTheme.typography.titleSmall
            )
            val colors = uiState.value.data.colors
            // Recomputed only when the catalogue colours change; a catalogue list with no colour
            // codes falls back to the default palette.
            val options = remember(colors) {
                // Keeps only codes that are exactly six characters long after trimming and
                // dropping '#', so "#1A2B3C" stays and "#FFF" goes. Digits are not checked here,
                // which is why the loop below parses again. The result is a list of name-to-hex
                // pairs.
                colors.filter { it.hex.trim().removePrefix("#").length == 6 }.ifEmpty { defaultPaletteColors }.map { it.name to it.hex }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(38.dp)
                    .clip(CircleShape)
                    .testTag("wallpaper-palette")
            ) {
                // Each palette entry becomes one equal-width stripe, in list order.
                for (color in palette.value) {
                    // Nearest named colour in HSL space; hue counts less the greyer the swatch is.
                    val colorName = remember(color, options) {
                        // The mask drops the alpha byte, so 0xFF336699 becomes 0x336699 and
                        // matches the six-digit catalogue codes. The score below treats first as
                        // hue in degrees, second as saturation and third as lightness.
                        val target = rgbToHsl(0xFFFFFF and color)
                        var bestScore = Double.MAX_VALUE
                        var bestName: String? = null
                        for ((name, hex) in options) {
                            val digits = hex.trim().removePrefix("#")
                            // Codes with non-hex characters, such as "GG0000", yield null and that
                            // option is skipped.
                            val rgb = if (digits.length == 6 && digits.all { it.digitToIntOrNull(16) != null }) {
                                digits.toInt(16)
                            } else {
                                null
                            }
                            if (rgb != null) {
                                val candidate = rgbToHsl(rgb)
                                val hueDiff = abs(target.first - candidate.first)
                                // Hue wraps around the circle, so hues 350 and 10 differ by
                                // min(340, 20) = 20, which gives 20/180 ≈ 0.111.
                                val hueDistance = min(hueDiff, 360 - hueDiff) / 180.0
                                // The weight is 1 for a grey target (saturation 0), so only
                                // lightness counts. It is 0.5 at saturation 0.09, and 0 from 0.18
                                // up, where only hue counts in the base distance.
                                val chromaWeight = 1 - min(1.0, target.second / 0.18)
                                val lightnessDiff = target.third - candidate.third
                                val baseDistance = abs(lightnessDiff) * chromaWeight + (1 - chromaWeight) * hueDistance
                                val withSaturation = abs(target.second - candidate.second) * 0.25 + baseDistance
                                // Worked example: a target with hue 200, saturation 0.09 and
                                // lightness 0.5 against a candidate with 210, 0.3 and 0.4. The
                                // base distance is 0.1·0.5 + 0.5·0.0556 ≈ 0.078, adding 0.21·0.25
                                // gives ≈ 0.130, and adding 0.1·0.15 gives a score of ≈ 0.145.
                                val score = abs(lightnessDiff) * 0.15 + withSaturation
                                // The strict comparison keeps the earlier option on a tie; if no
                                // option parses, the name stays null.
                                if (score < bestScore) {
                                    bestName = name
                                    bestScore = score
                                }
                            }
                        }
                        bestName
                    }
                    // Without a matched name, the description gets an empty string and the stripe
                    // is not clickable.
                    val description = stringResource(R.string.wallpaper_palette_find, colorName ?: "")
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .background(Color(color), RectangleShape)
                            .clickable(enabled = colorName != null) {
                                onDismiss()
                                // The sheet closes before the search starts. Because clickable is
                                // disabled when colorName is null, the !! runs only when a name
                                // exists.
                                viewModel.searchByColor(wallpaper, colorName!!)
                            }
                            .semantics { contentDescription = description }
                    )
                }
            }
            Text(
                stringResource(R.string.wallpaper_palette_hint),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Catalogue wallpapers have purely numeric ids.
        if (!isLive && Regex("[0-9]{1,18}").matches(id)) {
            // remember keeps the same no-op callback instance across recompositions.
            WallpaperExtraActions(wallpaper, viewModel, remember { {} })
        }
        // The same numeric-id and non-live test gates apply, download and hide; a live wallpaper,
        // or one with an id of 19 digits or with letters, gets none of them.
        if (!isLive && Regex("[0-9]{1,18}").matches(id)) {
            // Apply and download both pass the caller's Context with the wallpaper to the view
            // model.
            Button(
                onClick = { viewModel.applyWallpaper(context, wallpaper) },
                modifier = Modifier.fillMaxWidth(),
                content = ApplyButtonContent
            )
            OutlinedButton(
                onClick = { viewModel.downloadWallpaper(context, wallpaper) },
                modifier = Modifier.fillMaxWidth(),
                content = DownloadButtonContent
            )
            if (!isLive && Regex("[0-9]{1,18}").matches(id)) {
                // Hiding closes the sheet first, then asks the view model to hide the wallpaper.
                OutlinedButton(
                    onClick = {
                        onDismiss()
                        viewModel.hideWallpaper(wallpaper)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("wallpaper-hide"),
                    content = HideButtonContent
                )
            }
        }
    }
}
