package app.ui4

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.wallpaper5.CatalogAccess
import app.wallpaper5.CatalogSort
import app.wallpaper5.CatalogTab

// The parts that the catalog's filter sheet (CatalogFiltersContent, FilterOptionsLambda) calls: the
// sheet reads the app's state under its own names.

typealias UiState = AppState
typealias CatalogScreenState = AppState

/** What the listing shows (all, free, pro, for you, live). */
val AppState.show: CatalogAccess get() = filter

/** The listing's order. */
val AppState.sortBy: CatalogSort get() = sort

/** The for-you picks, or the feed. */
val AppState.tab: CatalogTab get() = if (filter == CatalogAccess.ForYou) CatalogTab.ForYou else CatalogTab.Feed

/** An option's id and the key of its label. */
val CatalogAccess.id: String get() = key
val CatalogAccess.labelKey: String get() = key
val CatalogSort.id: String get() = key
val CatalogSort.labelKey: String get() = label

/** The device option (kind 0): Desktop or Universal switch the listing to those wallpapers, Mobile to neither. */
class DeviceOptionSelected(private val kind: Int, private val state: UiState, private val viewModel: WallpaperCatalogViewModel) : (String) -> Unit {
    override fun invoke(option: String) = viewModel.setFilterFlags(option == "Desktop", option == "Universal")
}

/** An option of the sheet by its id: kind 0 what the listing shows, kind 1 its order. */
class CatalogOptionSelected(private val viewModel: WallpaperCatalogViewModel, private val kind: Int) : (String) -> Unit {
    override fun invoke(id: String) {
        if (kind == 0) viewModel.setFilterCategory(CatalogAccess.entries.first { it.id == id })
        else viewModel.sort(CatalogSort.entries.first { it.id == id })
    }
}

/** One section of the filter sheet: 0 the device, 1 what is shown, 2 the order. */
@Composable
internal fun CatalogFilterSection(state: CatalogScreenState, wide: Boolean, viewModel: WallpaperCatalogViewModel, section: Int, modifier: Modifier) {
    FilterOptionsLambda(state, true, viewModel, section).invoke(x1.q_2.of(modifier), h1.h0_2(currentComposer), 0)
}

/** The label of the sheet's button that opens the for-you preferences: the interests label (CatalogButtonContent kind 0). */
@Composable
internal fun ForYouFiltersLabel(state: CatalogScreenState) {
    Row { CatalogButtonContent(state, 0)(this, h1.h0_2(currentComposer), 0) }
}
