/*
 * Turns a view model and an action number into a no-argument callable, so one class can back many
 * buttons; every invoke dispatches on actionIndex, and several numbers share one view-model call.
 */
package app.ui4

import android.content.Context
import app.wallpaper5.CatalogAccess

// Click handlers of the browse screen; actionIndex selects which one runs.
// Action 21 returns the perks preferences instead of Unit.
class HomeActionCallback(val viewModel: WallpaperCatalogViewModel, val actionIndex: Int) : () -> Any {
    override fun invoke(): Any {
        // Numbers without a branch, including negatives and anything above 21, fall to else and
        // switch favorites-only on, while 11, 16 and 18 switch it off.
        when (actionIndex) {
            0 -> viewModel.openPrimaryBrowse()
            1 -> viewModel.openPrimaryBrowse()
            2 -> viewModel.openPrimaryBrowse(BrowseSelection("Trending"))
            3 -> viewModel.reloadForLanguage(null)
            4 -> viewModel.reloadForLanguage(null)
            5 -> viewModel.openPrimaryBrowse(BrowseSelection("Trending"))
            6 -> {
                // The origin name is read before closeBrowseResults runs; a missing name, or one
                // that matches no Destination entry, leaves origin null so only the close runs.
                val savedOrigin = viewModel.savedStateHandle.get<String>("browseResultsOrigin")
                val origin = if (savedOrigin != null) {
                    Destination.entries.firstOrNull { it.name == savedOrigin }
                } else {
                    null
                }
                viewModel.closeBrowseResults()
                if (origin != null) {
                    viewModel.openBrowseOrigin(origin)
                }
            }
            7 -> viewModel.reloadForLanguage(null)
            8 -> viewModel.reloadForLanguage(null)
            9 -> viewModel.refreshRecommended()
            10 -> viewModel.applyBrowseFilters(null, null, null)
            11 -> viewModel.setFavoritesOnly(false)
            12 -> {
                // Unlike 19, which only empties the query, 12 empties it and then reapplies the
                // filters with all arguments null.
                viewModel.updateSearchQuery("")
                viewModel.applyBrowseFilters(null, null, null)
            }
            13 -> viewModel.setFilterCategory(CatalogAccess.All)
            14 -> viewModel.openCollection(null)
            15 -> viewModel.onboardingController.dismiss()
            16 -> viewModel.setFavoritesOnly(false)
            17 -> viewModel.clearSelection()
            18 -> viewModel.setFavoritesOnly(false)
            19 -> viewModel.updateSearchQuery("")
            20 -> viewModel.maybeLoadMore(true)
            21 -> return viewModel.appContext.getSharedPreferences("one4wall_perks", Context.MODE_PRIVATE)
            else -> viewModel.setFavoritesOnly(true)
        }
        return Unit
    }
}
