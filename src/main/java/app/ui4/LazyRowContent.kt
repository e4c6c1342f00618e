/*
 * Fills a lazy row with wallpaper cards, and adds placeholder cards while a sync runs and nothing
 * has loaded yet.
 */
package app.ui4

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.unit.Dp
import kotlin.reflect.KFunction

class LazyRowContent(
    val syncing: Boolean,
    val wallpapers: List<Wallpaper>,
    val cardWidth: Dp,
    val cardHeight: Dp,
    val selected: Set<String>,
    val onSelect: (Wallpaper) -> Unit,
    val primaryAction: KFunction<Unit>,
    val secondaryAction: KFunction<Unit>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Placeholder cards while the first page is still loading
        if (syncing && wallpapers.isEmpty()) {
            // Exactly five placeholders are shown; they disappear as soon as syncing ends or the
            // first wallpaper arrives.
            scope.items(5, key = { "placeholder-$it" }, contentType = { "placeholder" }) {
                WallpaperPlaceholder(cardWidth, cardHeight)
            }
        }
        // Keys come from wallpaper ids, so ids must be unique within the list; the separate
        // content types stop placeholder and wallpaper items from being reused for each other.
        scope.items(wallpapers, key = { it.id }, contentType = { "wallpaper" }) { wallpaper ->
            WallpaperRowItem(wallpaper, selected, cardHeight, cardWidth, onSelect, primaryAction, secondaryAction)
        }
    }
}
