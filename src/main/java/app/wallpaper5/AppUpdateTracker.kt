package app.wallpaper5

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import cyvinix.wallpaper.one4wall.One4WallApplication
import update.AppUpdater

class AppUpdateTracker(
    private val app: One4WallApplication,
    private val updater: AppUpdater
) {
    /**
     * Kept apart from other features' preference files.
     */
    private val prefs = app.getSharedPreferences("one4wall_app_update", Context.MODE_PRIVATE)

    /**
     * Null until a state is published.
     */
    private val _state = MutableStateFlow<Any?>(null)
    val state = _state.asStateFlow()
    private var checked = false

}
