package com.google.android.gms.internal.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import expo.modules.rnlivewallpaper.VideoLiveWallpaperService

/**
 * The app's broadcast receivers, merged by the shrinker into one class under this library name;
 * kind picks the receiver. Kind 8: the live wallpaper's RELOAD_VIDEO, which restarts every engine
 * so that it reads the stored video again.
 */
class ng_2(val target: Any, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            8 -> for (engine in (target as VideoLiveWallpaperService).engines.toList()) {
                engine.service.playerHandler.removeCallbacks(engine.startTask)
                engine.service.playerHandler.post(engine.startTask)
            }
            // Kind 13: the clock of the lock-screen preview (time tick, time or zone changed).
            13 -> @Suppress("UNCHECKED_CAST") (target as androidx.compose.runtime.MutableState<java.util.Date>).value = java.util.Date()
        }
    }
}
