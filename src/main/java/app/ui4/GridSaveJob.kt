/*
 * Holds the bodies of several coroutines for CatalogViewModel, chosen by the stage number. Stages
 * 0 to 4 each have their own branch, and any other value persists the grid positions.
 */
package app.ui4

import app.wallpaper3.PromotionLoader
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject

/** Coroutine bodies launched by [CatalogViewModel]; [stage] picks which one runs. */
class GridSaveJob(private val owner: CatalogViewModel, private val stage: Int) {
    suspend fun run(): Any? {
        when (stage) {

            // Waits 700 ms, then records the open time and refreshes the store, but only for a
            // ready account with a uid and an active store. Every path ends in awaitCancellation,
            // so this job finishes only when cancelled.
            0 -> {
                delay(700L)
                val store = owner.wallpaperStore
                val acc = store.app.container().accounts.state.value

                if (acc.access.uid != null && acc.ready && store.active) {
                    val now = System.currentTimeMillis()
                    val promo = PromotionLoader.loadPromotion(store.app, acc.access.uid)

                    // Stores the last-open time at most once an hour.
                    if (now - promo.lastOpen > 3_600_000L) {
                        // For example, a lastOpen 30 minutes old gives 1,800,000 ms, which is
                        // under 3,600,000, so nothing is saved but the refresh still runs.
                        store.saveCache(
                            acc.access.uid,
                            promo.copy(
                                lastOpen = now,
                            ),
                        )
                    }
                    store.refresh()
                }
                awaitCancellation()
            }

            1 -> {
                return owner.appContext.repository().state.collect(
                    ToggleCollector(owner, 3),
                )
            }

            2 -> {
                owner.checkInstallReferrer()
                return Unit
            }

            3 -> {
                return ao.s0_2.k(
                    owner.catalogState,
                    ao.a1(
                        2,
                        5,
                        null,
                    ),
                )
            }

            4 -> {
                // Requests the page after the current pageIndex; for example, index 2 loads page
                // 3.
                owner.loadCatalogPage(owner.pageIndex + 1)
                return Unit
            }

            else -> {
                delay(400L)
                val state = owner.savedState
                val map = owner.gridPositions.positions

                // Each entry becomes one JSON object: a key "home" mapped to (3, 120) gives
                // [{"key":"home","index":3,"offset":120}], and an empty map gives [].
                val json = JSONArray().apply {
                    map.entries.forEach { (k, v) ->
                        put(
                            JSONObject()
                                .put("key", k)
                                .put("index", v.first)
                                .put("offset", v.second),
                        )
                    }
                }.toString()
                state.c(json, "gridPositions")
                return Unit
            }
        }
    }
}
