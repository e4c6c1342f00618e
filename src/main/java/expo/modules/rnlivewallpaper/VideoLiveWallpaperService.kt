/*
 * Runs a wallpaper service that creates a VideoWallpaperEngine on each onCreateEngine call and
 * keeps every engine in a synchronized set that preserves insertion order. onCreate registers
 * preferenceListener on the default shared preferences and passes reloadReceiver to b_2.c with a
 * filter for the RELOAD_VIDEO action. onDestroy undoes both registrations, stops every tracked
 * engine, empties the set and quits the player thread. The player thread is started while the
 * service object is built, so playerHandler already has a running looper when the first engine is
 * created.
 */
package expo.modules.rnlivewallpaper

import android.content.IntentFilter
import android.os.Handler
import android.os.HandlerThread
import android.preference.PreferenceManager
import android.service.wallpaper.WallpaperService
import c4.b_2
import com.google.android.gms.internal.ads.ng_2
import video.wallpaper.PreferenceListener
import video.wallpaper.VideoWallpaperEngine
import java.io.FileDescriptor
import java.io.PrintWriter
import java.util.Collections
import java.util.LinkedHashSet

/**
 * Video-backed live wallpaper service hosting [VideoWallpaperEngine] instances.
 */
class VideoLiveWallpaperService : WallpaperService() {

    val engines = Collections.synchronizedSet(LinkedHashSet<VideoWallpaperEngine>())

    val preferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(this)
    }

    val playerThread = HandlerThread("ExampleLivePlayer").apply { start() }

    val playerHandler = Handler(playerThread.looper)

    val preferenceListener = PreferenceListener(this, 0)

    val reloadReceiver = ng_2(this, 8)

    override fun dump(fd: FileDescriptor, writer: PrintWriter, args: Array<out String>) {
        super.dump(fd, writer, args)
    }

    override fun onCreate() {
        super.onCreate()
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
        b_2.c(this, reloadReceiver, IntentFilter("expo.modules.rnlivewallpaper.action.RELOAD_VIDEO"), 4)
    }

    override fun onCreateEngine(): Engine =
        VideoWallpaperEngine(this).also(engines::add)

    override fun onDestroy() {
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and runCatching swallows that and any other exception so the rest of the
        // teardown still runs.
        runCatching {
            unregisterReceiver(reloadReceiver)
        }

        // Stop any running video wallpaper engines
        engines.toList().forEach(VideoWallpaperEngine::stop)
        // Engines are stopped over a toList snapshot and only then cleared, so the set is empty
        // once the service is destroyed.
        engines.clear()

        // quitSafely handles messages that are already due on the player looper and then ends it,
        // discarding delayed ones; this happens before super.onDestroy.
        playerThread.quitSafely()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
