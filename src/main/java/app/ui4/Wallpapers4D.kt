package app.ui4

import android.content.Context
import app.wallpaper2.LiveWallpaperController
import app.wallpaper5.LiveWallpaperDownloader
import app.wallpaper5.Wallpaper
import okhttp3.OkHttpClient

/** The app side of the video live wallpaper. */
object Wallpapers4D {
    /**
     * Downloads the live wallpaper's video and makes it the pending video; the returned controller
     * holds the picker request, and commits or discards the video once the picker is done.
     */
    suspend fun preparePicker(context: Context, wallpaper: Wallpaper, client: OkHttpClient?): LiveWallpaperController {
        val controller = LiveWallpaperController(context.applicationContext, client ?: OkHttpClient())
        LiveWallpaperDownloader(wallpaper, controller).download()
        return controller
    }
}
