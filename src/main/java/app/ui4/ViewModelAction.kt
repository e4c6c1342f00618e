package app.ui4

/**
 * The view model's click actions that R8 merged into one class; [kind] picks the action. Kind 14
 * shows the favourites: no collection is chosen.
 */
class ViewModelAction(private val viewModel: WallpaperCatalogViewModel, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            14 -> viewModel.selectCollection(null)
        }
        return Unit
    }
}
