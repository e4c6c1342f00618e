package app.ui4

import android.content.Context
import app.wallpaper2.LiveWallpaperController
import app.wallpaper5.Wallpaper
import cyvinix.wallpaper.one4wall.One4WallApplication
import okhttp3.OkHttpClient

/** The app side of the video live wallpaper. */
object Wallpapers4D {
    /**
     * Downloads the live wallpaper's video and makes it the pending video; the returned controller
     * holds the picker request, and commits or discards the video once the picker is done. Without
     * a [client], the video comes through the app's own, which the catalog setting points.
     */
    suspend fun preparePicker(context: Context, wallpaper: Wallpaper, client: OkHttpClient?): LiveWallpaperController {
        val controller = LiveWallpaperController(context.applicationContext, client ?: (context.applicationContext as One4WallApplication).httpClient())
        controller.fetchIntent(wallpaper)
        return controller
    }
}
