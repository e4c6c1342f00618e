/*
 * Runs beforeAction first, then one of three follow-ups chosen by kind, each handing the
 * wallpaper's isSelected flag to the view model.
 */
package app.ui4

import mn.ClickAction
import app.wallpaper5.Wallpaper

class DeferredClickAction(
    val beforeAction: ClickAction,
    val viewModel: WallpaperCatalogViewModel,
    val name: String?,
    val option: Wallpaper,
    val kind: Int
) : ClickAction {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                beforeAction.invoke()
                val r = option.isSelected
                val viewModel = viewModel
                // A null name throws here, after beforeAction has already run; the name is passed
                // as both string arguments of the browse request.
                val acc = name!!
                viewModel.setDestination(Destination.Browse)
                viewModel.updateSelection(r, false)
                WallpaperCatalogViewModel.load(viewModel, BrowseRequest(28, acc, acc, null, null), 2)
                Unit
            }
            1 -> {
                beforeAction.invoke()
                val r = option.isSelected
                // Unlike the other two branches, name is passed on without a null check.
                viewModel.openByName(name, r)
                Unit
            }
            else -> {
                beforeAction.invoke()
                val acc = name!!
                val r1 = option.isSelected
                viewModel.openByName(acc, r1)
                Unit
            }
        }
    }
}
