/*
 * Supplies the category section's header and the badge text for each wallpaper. header draws a
 * padded section header only when kind is 0, and its action calls browseBack. label returns the
 * gift string when the onboarding controller marks the item as a gift. Otherwise it returns the
 * pro or free string from item.pro.
 */
package app.ui4

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.wallpaper5.Wallpaper
import cyvinix.wallpaper.one4wall.R

public class CategorySectionItem(
    private val kind: Int,
    private val viewModel: WallpaperCatalogViewModel,
) {
    @Composable
    public fun header() {
        if (kind == 0) {
            val title = StreakNotificationStrings.localizedString("categories")
            CategoryComposables.sectionHeader(title, { viewModel.browseBack() }, Modifier.padding(horizontal = 2.dp))
        }
    }

    @Composable
    public fun label(item: Wallpaper): String {
        return if (viewModel.onboardingController.isGiftWallpaper(item)) {
            stringResource(R.string.personal_gift_label)
        } else {
            stringResource(if (item.pro) R.string.personal_pro_label else R.string.personal_free_label)
        }
    }
}
