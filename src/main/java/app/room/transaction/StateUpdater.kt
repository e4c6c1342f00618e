/*
 * Runs one of six suspend actions chosen by kind, reading state, flag and target as kind-specific
 * types: a database run, a scale change, a billing operation gated by a mutex with an optional
 * loading indicator, a wallpaper fetch, a visibility toggle and a delayed trial reminder. Only
 * kinds 0 and 3 return a real value; the rest return Unit.
 */
package app.room.transaction

import app.dispatch2.d1_2
import app.dispatch2.y0_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull
import app.wallpaper3.ArrayOps
import v8.s_2
import w.c_2
import w.r0_2
import app.wallpaper5.BillingManager
import app.wallpaper5.PersonalProWallpapersFetcher
import app.wallpaper5.SafeRunCoroutine
import app.wallpaper5.TrialReminderState
import app.wallpaper5.WallpaperRepository2
import app.ui4.WeakCache

public class StateUpdater(
    public val kind: Int,
    public val state: Any?,
    public val flag: Boolean,
    public val target: Any?,
) {
    public suspend fun update(): Any? {
        when (kind) {
            0 -> {
                val database = state as s_2
                return database.q(flag, ConnectionRunner(flag, database, target as (Any?) -> Any?)::run)
            }
            1 -> {
                val value = state as c_2
                // flag true gives full scale 1, false gives 0.8.
                val scale = if (flag) 1f else 0.8f
                value.c(scale, target as r0_2)
            }
            2 -> {
                val value = state as BillingManager
                val flow = value.uiState
                val mutex = value.mutex
                // If f on the mutex returns false, nothing runs and the loading state is
                // untouched.
                if (!mutex.f()) return Unit
                if (flag) {
                    flow.update { oldState -> oldState.copy(isLoading = true) }
                }
                try {
                    value.execute(target as suspend () -> Unit, true)
                } finally {
                    if (flag) {
                        flow.update { oldState -> oldState.copy(isLoading = false) }
                    }
                    mutex.c(null)
                }
            }
            3 -> {
                val repository = state as WallpaperRepository2
                val urls = target as Set<String>
                if (flag) {
                    // With flag set, the urls are fetched directly and no timeout applies.
                    return ArrayOps.unwrap(repository.fetchWallpapers(urls))
                }
                val fetcher = PersonalProWallpapersFetcher(repository, urls)
                // gives up after 8 seconds and falls back to an empty list
                val wallpapers = withTimeoutOrNull(8000L) { SafeRunCoroutine(0, fetcher).invoke() } as List<*>?
                return wallpapers ?: emptyList<Any?>()
            }
            4 -> {
                val visible = target as y0_2<Boolean>
                if (flag) {
                    // touches the cache holder so it is initialized
                    WeakCache.entries
                    visible.value = true
                } else {
                    // Hiding waits 220 ms before clearing visibility; showing is immediate.
                    delay(220L)
                    WeakCache.entries
                    visible.value = false
                    (state as d1_2).i(0f)
                }
            }
            else -> {
                // The reminder is shown only when flag is set and the current TrialReminderState
                // asks for it, and then only after a 500 ms wait.
                if (!flag || !(state as y0_2<TrialReminderState>).value.ask) return Unit
                delay(500L)
                (target as y0_2<Boolean>).value = true
            }
        }
        return Unit
    }
}
