/*
 * Supplies two composable content builders: one feed item for the "for you" screen, and the
 * library settings group.
 */
package app.ui4

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import cyvinix.wallpaper.one4wall.R

/**
 * Passes the wallpaper editor along with a key joining the filter, the catalog key and the count.
 * For example, "for_you", catalog key k and count 3 give "for_you:k:3", so a change in any of
 * these yields a different string.
 */
internal fun wallpaperFeedItem(
    viewModel: WallpaperCatalogViewModel,
    filter: String,
    state: UiState,
    count: Int,
): @Composable LazyGridItemScope.() -> Unit = {
    forYouWallpapersScreen(
        viewModel.wallpaperEditor,
        "${filter}:${state.catalog.key}:${count}",
    )
}

/**
 * Each selectable row compares the filter with the same string its click writes into
 * selectedSection. Once the caller turns that section into the filter, the clicked row shows as
 * selected.
 */
internal fun librarySettingsGroupContent(
    viewModel: WallpaperCatalogViewModel,
    count: Int,
    filter: String,
    selectedSection: MutableState<String?>,
): @Composable ColumnScope.() -> Unit = {
    SettingsItem(
        localizedString("favorites"),
        R.drawable.ic_v4_favorites,
        onClick = remember(viewModel) { { viewModel.openFavorites() } },
    )
    ListItem(
        title = stringResource(R.string.hidden_wallpapers_title),
        leading = me.w6_2.b(),
        // The badge is only shown for a positive count
        badge = count.takeIf { it > 0 }?.toString(),
        selected = filter == "hidden",
        action = remember(selectedSection) { { selectedSection.value = "hidden" } },
    )
    SettingsItem(
        localizedString("for_you_wallpapers"),
        R.drawable.ic_v4_for_you,
        selected = filter == "for_you",
        onClick = remember(selectedSection) { { selectedSection.value = "for_you" } },
    )
    SettingsItem(
        localizedString("auto_wallpaper"),
        R.drawable.ic_v4_auto_wallpaper,
        selected = filter == "auto",
        onClick = remember(selectedSection) { { selectedSection.value = "auto" } },
    )
    SettingsItem(
        localizedString("widget_settings"),
        R.drawable.ic_v4_widget,
        selected = filter == "widgets",
        onClick = remember(selectedSection) { { selectedSection.value = "widgets" } },
    )
}
