package app.wallpaper3

import android.content.ClipData
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri

/** The broadcast that hands a wallpaper source (and its depth map) to the companion launcher's import receiver. */
object ImportIntents {
    const val ACTION_IMPORT = "com.cyvinix.one4home.action.IMPORT_WALLPAPER_SOURCE"
    const val EXTRA_WALLPAPER_ID = "wallpaper_id"
    const val EXTRA_DEPTH_URI = "depth_uri"
    const val EXTRA_DEPTH_ONLY = "depth_only"
    const val EXTRA_SOURCE_PACKAGE = "source_package"

    fun buildImportIntent(context: Context, packageName: String, source: Uri, wallpaperId: Int, depth: Uri?, depthOnly: Boolean): Intent =
        Intent(ACTION_IMPORT)
            .setComponent(ComponentName(packageName, "com.cyvinix.one4home.WallpaperSourceImportReceiver"))
            .setData(source)
            .putExtra(EXTRA_WALLPAPER_ID, wallpaperId)
            .putExtra(EXTRA_DEPTH_URI, depth)
            .putExtra(EXTRA_DEPTH_ONLY, depthOnly)
            .putExtra(EXTRA_SOURCE_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .apply {
                // Both uris ride in the clip data so that the read grant covers the depth map too.
                clipData = ClipData.newRawUri("source", source).also { clip -> depth?.let { clip.addItem(ClipData.Item(it)) } }
            }
}
