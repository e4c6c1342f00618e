/*
 * Builds the catalog filter panel: a bold title row whose close button calls onDismiss, then three
 * filter sections, and, on the For You tab only, a button that sets openPreferences to true.
 * BoxWithConstraints measures the width available to the panel and chooses the layout. From 640dp
 * up, the sections share one row in equal thirds; below that, they stack in the scrolling column.
 * Each section is a CatalogFilterSection with index 0, 1 or 2, and all three share the same
 * screenState, wide flag and viewModel.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cyvinix.wallpaper.one4wall.R
import app.wallpaper5.CatalogTab

@Composable
internal fun CatalogFiltersContent(
    screenState: CatalogScreenState,
    openPreferences: MutableState<Boolean>,
    onDismiss: () -> Unit,
    viewModel: WallpaperCatalogViewModel
) {
    // The test tag lets UI tests find the panel. BoxWithConstraints supplies maxWidth, which is
    // the full width before the column's 24dp side padding is applied.
    BoxWithConstraints(Modifier.fillMaxWidth().testTag("catalog-filters")) {
        // Wide screens show the three filter sections side by side.
        val wide = maxWidth >= 640.dp
        // Vertical scrolling keeps stacked sections on narrow screens reachable when they are
        // taller than the screen. The padding leaves the top edge at zero.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.catalog_filters),
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall
                )
                IconButton(onClick = onDismiss) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
            // Each section lambda takes a Modifier so the same content can get weight(1f) inside
            // the Row or a plain Modifier when stacked.
            val firstSection = @Composable { modifier: Modifier ->
                CatalogFilterSection(screenState, wide, viewModel, 0, modifier)
            }
            val secondSection = @Composable { modifier: Modifier ->
                CatalogFilterSection(screenState, wide, viewModel, 1, modifier)
            }
            val thirdSection = @Composable { modifier: Modifier ->
                CatalogFilterSection(screenState, wide, viewModel, 2, modifier)
            }
            // Example: with maxWidth 700dp, wide is true. Subtracting 48dp of padding and two 24dp
            // gaps leaves 604dp, so each section is about 201dp wide.
            if (wide) {
                Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                    firstSection(Modifier.weight(1f))
                    secondSection(Modifier.weight(1f))
                    thirdSection(Modifier.weight(1f))
                }
            } else {
                firstSection(Modifier)
                secondSection(Modifier)
                thirdSection(Modifier)
            }
            // The preferences button appears only on the For You tab, and its label is built from
            // screenState.
            if (screenState.tab == CatalogTab.ForYou) {
                TextButton(onClick = { openPreferences.value = true }) {
                    ForYouFiltersLabel(screenState)
                }
            }
        }
    }
}
