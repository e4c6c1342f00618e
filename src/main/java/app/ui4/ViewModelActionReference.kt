/*
 * Runs one of several no-argument actions on the bound receiver, chosen by id, so one class stands
 * for many method references. The receiver is cast to WallpaperCatalogViewModel, AppUpdateTracker,
 * PromoManager, NewsSeenStore, OnboardingController or BillingManager to match the id. The
 * secondary constructor binds closeDetail with id 9. Only id 8 returns a value of its own, the
 * result of handleBack; every other id returns Unit.
 */
package app.ui4

import app.wallpaper5.AppUpdateTracker
import app.wallpaper5.BillingManager
import data.BillingState
import app.wallpaper5.NewsItem
import app.wallpaper5.NewsSeenStore
import data.Promo
import app.wallpaper5.PromoManager
import data.UpdateInfo
import org.json.JSONArray

/**
 * Bound function reference; [id] selects which method of the bound receiver is called.
 */
class ViewModelActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val id: Int,
) : kotlin.jvm.internal.k(arity, flags, owner, receiver, name, signature), () -> Any? {

    /** Reference to [WallpaperCatalogViewModel.closeDetail]. */
    constructor(viewModel: WallpaperCatalogViewModel) :
        this(0, viewModel, WallpaperCatalogViewModel::class.java, "closeDetail", "closeDetail()V", 0, 9)

    override fun invoke(): Any? {
        // Ids 12 and 13 share previous(), and ids 15, 16 and 18 share next(). Any id not listed,
        // including negatives and ids above 18, calls BillingManager.reconnect(). A receiver of
        // the wrong type for its id fails the cast.
        when (id) {
            0 -> (receiver as WallpaperCatalogViewModel).dismissSheet()
            1 -> (receiver as WallpaperCatalogViewModel).setSheetVisible(false)
            2 -> {
                val viewModel = receiver as WallpaperCatalogViewModel
                viewModel.savedState.b("shuffleSeed")
                val state = viewModel.state
                // The copy is rebuilt from a fresh state.value on every attempt, and the loop ends
                // only when state.i returns true. This way shuffle is cleared before refresh runs.
                while (true) {
                    val value = state.value
                    if (state.i(value, (value as AppState).copy(shuffle = false))) break
                }
                viewModel.refresh()
            }
            3 -> (receiver as WallpaperCatalogViewModel).setMenuOpen(false)
            4 -> {
                val tracker = receiver as AppUpdateTracker
                val update = tracker.update
                val info = update.value as UpdateInfo?
                if (info != null && !info.releaseNotes) {
                    tracker.prefs.edit().putString("dismissed", info.id).apply()
                    update.j(null)
                }
            }
            5 -> {
                val promos = receiver as PromoManager
                val pending = promos.pending
                val promo = pending.value as Promo?
                if (promo != null) {
                    promos.markShown(promo)
                }
                // pending is set to null even when no promo was present; markShown runs only for a
                // non-null promo.
                pending.j(null)
            }
            6 -> {
                val viewModel = receiver as WallpaperCatalogViewModel
                viewModel.proLink.j(null)
                viewModel.savedState.c(null, "proLink")
            }
            7 -> {
                val store = receiver as NewsSeenStore
                val current = store.current
                val item = current.value as NewsItem?
                if (item != null) {
                    val itemId = item.id
                    val editor = store.prefs.edit()
                    // Removing itemId first keeps it from appearing twice. With seen ids [a, b]
                    // and item b, remaining is [a] before b is added back.
                    val remaining = store.seenIds().filterNot { it == itemId }
                    // Most recent first entries are kept, capped at 50.
                    val seen = ym.m_2.Y(50, ym.m_2.S(remaining, itemId)) as Collection<*>
                    editor.putString("seen", JSONArray(seen).toString()).apply()
                    current.j(null)
                }
            }
            8 -> return (receiver as WallpaperCatalogViewModel).handleBack()
            9 -> (receiver as WallpaperCatalogViewModel).closeDetail()
            10 -> (receiver as WallpaperCatalogViewModel).retry()
            11 -> (receiver as OnboardingController).skip()
            12, 13 -> (receiver as OnboardingController).previous()
            14 -> (receiver as OnboardingController).finish()
            15, 16, 18 -> (receiver as OnboardingController).next()
            17 -> {
                val controller = receiver as OnboardingController
                val state = controller.state
                // All three checks must pass: the state can advance, it is not busy, and billing
                // state is not premium. If any check fails, error stays as it is and start is not
                // called.
                if ((state.value as OnboardingState).canAdvance() && !(state.value as OnboardingState).busy
                    && !(controller.appGraph.services().billing.state.value as BillingState).isPremium
                ) {
                    while (true) {
                        val value = state.value
                        if (state.i(value, (value as OnboardingState).copy(error = null))) break
                    }
                    controller.start()
                }
            }
            else -> (receiver as BillingManager).reconnect()
        }
        return Unit
    }
}
