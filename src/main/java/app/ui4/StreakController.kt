package app.ui4

import android.content.Context

/**
 * The streak card's controller: a rewarded ad watched to its end fills the streak's Pro bank by
 * one day (CacheEntryWriter), at most a week from now.
 */
class StreakController(@JvmField val viewModel: WallpaperCatalogViewModel) {
    /** Shows a rewarded ad over [context]'s activity; nothing while no account owns the streak. */
    fun watchAd(context: Context) {
        val activity = context.findActivity() ?: return
        val owner = viewModel.streakRepository.stateFlow.value.owner ?: return
        viewModel.adManager.showRewardedAd(activity, {}) {
            val watchedAt = System.currentTimeMillis()
            CacheEntryWriter(viewModel, owner, watchedAt, watchedAt).invoke()
        }
    }
}

/** The streak repository of the view model in the build, as another version's code reads it. */
val WallpaperViewModel.streakRepository get() = (this as WallpaperCatalogViewModel).streakRepository
