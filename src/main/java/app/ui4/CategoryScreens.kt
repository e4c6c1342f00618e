package app.ui4

/**
 * The Browse, Create and Generate tabs' screens, as the shell calls them (lowered signatures). They
 * show nothing yet: their content comes with the catalog's, the editor's and the generator's jobs.
 */
object CategoryComposables {
    @JvmStatic
    fun BrowseScreen(state: AppState, bottomInset: Float, viewModel: WallpaperCatalogViewModel, enabled: Boolean, composer: h1.h0_2, changed: Int) {}

    @JvmStatic
    fun CreateScreen(state: AppState, bottomInset: Float, viewModel: WallpaperCatalogViewModel, enabled: Boolean, composer: h1.h0_2, changed: Int) {}

    @JvmStatic
    fun GenerateScreen(state: AppState, viewModel: WallpaperCatalogViewModel, enabled: Boolean, composer: h1.h0_2, changed: Int) {}
}
