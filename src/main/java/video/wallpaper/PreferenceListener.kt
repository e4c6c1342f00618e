/*
 * Reacts to shared-preference changes in a mode picked by kind. With kind 0 the target is the
 * wallpaper service, and changes to its two video keys repost each engine's startTask; any other
 * kind treats target as a Counter and adds one to count.
 */
package video.wallpaper

import android.content.SharedPreferences
import app.dispatch2.Counter
import expo.modules.rnlivewallpaper.VideoLiveWallpaperService

/**
 * SharedPreferences の変更リスナー。
 * kind が 0 のときは対象 Prefs (video_uri / native_pending_video_uri) が変化した場合のみ
 * 全 Engine の startTask を再スケジュールし、それ以外はカウンターを 1 増やす。
 */
class PreferenceListener(
    val target: Any,
    val kind: Int,
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        when (kind) {
            0 -> {
                val service = target as VideoLiveWallpaperService
                // Other keys, including a null key, leave the engines alone.
                if (key !in listOf("video_uri", "native_pending_video_uri")) return
                for (engine in service.engines.toList()) {
                    // Remove then post, so rapid changes queue one startTask per engine.
                    engine.startTask.also {
                        engine.service.playerHandler.removeCallbacks(it)
                        engine.service.playerHandler.post(it)
                    }
                }
            }

            else -> {
                val counter = target as Counter
                counter.count = counter.count + 1
            }
        }
    }
}
