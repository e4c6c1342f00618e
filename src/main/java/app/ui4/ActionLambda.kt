package app.ui4

/** Opens the browse destination while remembering its origin, or toggles the favorites-only filter. */
class ActionLambda(val action: Int, val state: AppState, val viewModel: WallpaperCatalogViewModel) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                // origin is read before navigating, so the stored name is the destination being
                // left, never Browse.
                val origin = state.destination
                viewModel.navigateTo(Destination.Browse)
                viewModel.clearSearch()
                viewModel.savedState.c(origin.name, "browseResultsOrigin")
            }
            else -> viewModel.setFavoritesOnly(!state.favoritesOnly)
        }
    }
}
