package app.wallpaper2

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import app.wallpaper5.LiveWallpaperDownloader
import app.wallpaper5.Wallpaper
import expo.modules.rnlivewallpaper.VideoLiveWallpaperService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import java.io.File

/**
 * Hands a downloaded video to the video live wallpaper: it is stored as the pending video, which the
 * picker's preview plays, and becomes the wallpaper's video once the user set the wallpaper.
 * [primary] holds the videos, [secondary] downloads them.
 */
class LiveWallpaperController(val context: Context, val secondary: OkHttpClient) {
    val primary: File = File(context.filesDir, "live_wallpapers").apply { mkdirs() }
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** The system picker's request for the video wallpaper, once a video is pending. */
    var request: Intent? = null
        private set

    fun createLiveWallpaperIntent(video: File): Intent {
        preferences.getString(PENDING, null)?.let { old -> if (old != preferences.getString(CURRENT, null)) Uri.parse(old).path?.let { File(it).delete() } }
        preferences.edit().putString(PENDING, Uri.fromFile(video).toString()).apply()
        return Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(context, VideoLiveWallpaperService::class.java))
            .also { request = it }
    }

    /**
     * Downloads [wallpaper]'s video as the pending one and returns the picker's request for it; one
     * download at a time (its resume frame, ImageLoadContinuation, keeps the wallpaper and the lock).
     */
    suspend fun fetchIntent(wallpaper: Wallpaper): Intent = downloadLock.withLock { LiveWallpaperDownloader(wallpaper, this).download() }

    /** The user set the wallpaper: the pending video becomes the one it plays, the old one goes. */
    fun commit() {
        val pending = preferences.getString(PENDING, null) ?: return
        val old = preferences.getString(CURRENT, null)
        preferences.edit().putString(CURRENT, pending).remove(PENDING).apply()
        if (old != null && old != pending) Uri.parse(old).path?.let { File(it).delete() }
        context.sendBroadcast(Intent(RELOAD_VIDEO).setPackage(context.packageName))
    }

    /** Nobody waits for the picker any more: the pending video is dropped. */
    fun discard() {
        val pending = preferences.getString(PENDING, null) ?: return
        preferences.edit().remove(PENDING).apply()
        if (pending != preferences.getString(CURRENT, null)) Uri.parse(pending).path?.let { File(it).delete() }
    }

    companion object {
        const val CURRENT = "video_uri"
        const val PENDING = "native_pending_video_uri"
        const val RELOAD_VIDEO = "expo.modules.rnlivewallpaper.action.RELOAD_VIDEO"
        private val downloadLock = Mutex()
    }
}
