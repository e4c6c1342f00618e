package app.ui4

/** The favorites listing's button: kind 18 of the listing's click group (HomeActionCallback), which shows the whole listing again. */
class FavoriteAction(private val viewModel: WallpaperCatalogViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        HomeActionCallback(viewModel, kind).invoke()
    }
}
