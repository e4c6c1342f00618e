package app.wallpaper5

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import cyvinix.wallpaper.one4wall.One4WallApplication
import update.AppUpdater
import kotlin.coroutines.cancellation.CancellationException

class AppUpdateTracker(
    private val app: One4WallApplication,
    private val updater: AppUpdater
) {
    /**
     * Kept apart from other features' preference files.
     */
    val prefs = app.getSharedPreferences("one4wall_app_update", Context.MODE_PRIVATE)

    /**
     * Null until a state is published.
     */
    private val _state = MutableStateFlow<Any?>(null)
    val state = _state.asStateFlow()
    private var checked = false

    /**
     * Asks the updater once per tracker for a newer version and publishes its notice, unless the
     * user already dismissed that version (a mandatory one shows anyway). A failed check shows none.
     */
    suspend fun check() {
        if (checked) return
        checked = true
        val notice = try {
            updater.fetchNotice()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (notice != null && (notice.mandatory || notice.version != prefs.getString("dismissed", null))) {
            _state.value = notice
        }
    }

    /** Closes the notice and remembers its version; a mandatory notice stays. */
    fun dismiss() {
        val notice = state.value as AppUpdateNotice?
        if (notice != null && !notice.mandatory) {
            prefs.edit().putString("dismissed", notice.version).apply()
            _state.value = null
        }
    }

    /** Set once the app's start has launched the check. */
    var started = false

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
}
