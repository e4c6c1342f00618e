package app.ui4

/** The favorites listing's button (kind 18): leaves the favorites for the Browse tab. */
class FavoriteAction(private val viewModel: WallpaperCatalogViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() = viewModel.navigateToTab(Destination.Browse)
}
