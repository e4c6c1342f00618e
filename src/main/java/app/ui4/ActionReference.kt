/*
 * Turns an integer id and an untyped receiver into a no-argument callback. invoke() casts the
 * receiver to the type that id expects and runs one action on it, so each id must be paired with a
 * receiver of the matching type, or the cast throws ClassCastException.
 */
package app.ui4

import app.wallpaper5.BillingManager
import app.wallpaper5.GenerationRepository
import kotlinx.coroutines.flow.update

class ActionReference(
    private val receiver: Any,
    private val id: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (id) {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 15 -> (receiver as CreationController).checkpoint()
            14 -> (receiver as CreationController).clearError()
            16, 19, 22 -> (receiver as OnboardingController).goBack()
            17, 18, 21 -> (receiver as OnboardingController).refreshWallpapers()
            20 -> (receiver as GenerationRepository).refresh()
            23, 24 -> (receiver as BillingManager).clearError()
            25 -> {
                val controller = receiver as OnboardingController
                val current = controller.stateFlow.value

                val account = controller.app.session().accountState.value
                // Acts only when onboarding is visible, on its landing page, and the session
                // reports access as available; otherwise this id does nothing. The access details
                // are written into state before finish() runs.
                if (current.visible && current.page == current.landing && account.access.isAvailable) {
                    controller.stateFlow.update {
                        it.copy(
                            accessDetails = account.access.details,
                            )
                    }
                    controller.finish()
                }
            }
            26 -> (receiver as OnboardingController).complete()
            27 -> (receiver as WallpaperCatalogViewModel).let {
                it.cancelPendingSearch(showLoading = false)
                val state = it.catalogState.value
                // In the Daily destination with a shuffle seed and no favorites filter, a refresh
                // reshuffles; every other case reloads with loading shown.
                if (state.destination == Destination.Daily && !state.favoritesOnly && state.shuffleSeed != null) {
                    it.shuffleCatalog(refresh = true)
                } else {
                    it.refreshCatalog(showLoading = true)
                }
            }
            28 -> (receiver as WallpaperCatalogViewModel).let {
                val state = it.catalogState.value
                // Paging falls back to a full refresh when the last page was empty or nothing is
                // loaded yet. The loading flag follows whether items exist, so an empty list
                // refreshes with showLoading false.
                if (it.lastResultCount == 0 || state.wallpapers.isEmpty()) {
                    it.refreshCatalog(showLoading = state.wallpapers.isNotEmpty())
                } else {
                    it.loadNextCatalogPage()
                }
            }
            else -> (receiver as WallpaperCatalogViewModel).returnToBrowseParent()
        }
    }
}
