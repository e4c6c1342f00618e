package app.ui4

import app.wallpaper5.BrowseEntity

/**
 * The Browse home's taps on a category or a colour, as R8 merged them; [kind] 0 opens the
 * category's listing (as CategoryItemAction kind 0 does) and 1 the colour's.
 */
class EntitySelectAction(private val viewModel: WallpaperCatalogViewModel, private val entity: BrowseEntity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) CategoryItemAction(viewModel, entity, 0).invoke()
        else viewModel.showBrowseResultsPage(BrowseSelection(entity.name, tertiary = entity.originalName))
    }
}
