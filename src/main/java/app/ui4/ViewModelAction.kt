package app.ui4

/**
 * The view model's click actions that R8 merged into one class; [kind] picks the action. Kind 14
 * shows the favourites: no collection is chosen. Kinds 3 and 4 retry a failed load: 3 the listing,
 * 4 the Browse home's sections (BrowseItemContent's status rows).
 */
class ViewModelAction(private val viewModel: WallpaperCatalogViewModel, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            3 -> viewModel.reloadCatalog()
            4 -> viewModel.loadBrowseHome(true)
            14 -> viewModel.selectCollection(null)
        }
        return Unit
    }
}
