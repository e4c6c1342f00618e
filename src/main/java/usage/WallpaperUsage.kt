package usage

import android.content.Context
import app.wallpaper5.Wallpaper
import cyvinix.wallpaper.one4wall.One4WallApplication

/** Records that a wallpaper was handed to another app, in the app's analytics. */
object WallpaperUsage {
    @JvmStatic fun record(context: Context, wallpaper: Wallpaper) {
        (context.applicationContext as One4WallApplication).analytics().track("wallpaper_share", wallpaper.id)
    }
}
