package app.ui4

import androidx.compose.runtime.MutableState

/**
 * The hidden page's confirmation buttons: kind 0 unhides every hidden wallpaper, any other kind
 * only closes the confirmation; both close it.
 */
class HiddenItemsAction(
    private val kind: Int,
    private val visible: MutableState<Boolean>,
    private val viewModel: WallpaperCatalogViewModel,
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) viewModel.unhideAllWallpapers()
        visible.value = false
    }
}
