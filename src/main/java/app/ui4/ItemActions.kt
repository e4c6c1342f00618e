package app.ui4

import android.content.Context

/** An item's action, as PaywallAction2's other kinds hand it on. */
class ActionItem(val onAction: () -> Unit)

/** Opens an [ActionItem]: runs its action. */
object ItemActions {
    @JvmStatic
    fun open(context: Context, item: ActionItem, viewModel: WallpaperCatalogViewModel) {
        item.onAction()
    }
}
