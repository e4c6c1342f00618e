/*
 * Click handler that saves the selected wallpaper variant. Without permission it only stores
 * fileName in pendingState. A non-premium user picking a gated item gets onRequireUpgrade instead.
 * Otherwise it builds an export request, which saveLauncher handles on API 29 and above; below
 * that, the request is parked in downloadState and shareLauncher is started with a file name.
 */
package app.ui4

import android.os.Build
import app.wallpaper5.BatteryPlacement as WallpaperVariant
import app.wallpaper5.PlacementSize as ExportRequest

class SaveWallpaperAction(
    val hasPermission: Boolean,
    val fileName: String,
    val isPremium: Boolean,
    val onRequireUpgrade: () -> Unit,
    val fileSize: Long,
    val quality: Int,
    val saveLauncher: CreationController,
    val onSaved: () -> Unit,
    val shareLauncher: e.j_2,
    val exportName: String,
    val pendingState: h1.y0_2<Any?>,
    val selectedState: h1.y0_2<*>,
    val downloadState: h1.y0_2<Any?>,
) : () -> Unit {
    override fun invoke() {
        if (!hasPermission) {
            pendingState.value = fileName
            return
        }

        val item = selectedState.value as WallpaperVariant
        // Only the "bear" sticker is free. Every other item requires premium.
        if (item.asset != "bear" && !isPremium) {
            onRequireUpgrade()
            return
        }

        // fileSize packs two ints. For example, (1080 shl 32) or 2400 splits into 1080 from the
        // high word and 2400 from the low word.
        val payload = ExportRequest(
            (fileSize shr BITS_PER_DIMENSION).toInt(),
            (fileSize and DIMENSION_MASK).toInt(),
            item,
            quality,
        )
        if (Build.VERSION.SDK_INT >= 29) {
            saveLauncher.save(
                request = payload,
                onComplete = onSaved,
            )
        } else {
            // The payload must be stored before shareLauncher starts, so that whatever handles the
            // launch result can read it from downloadState.
            downloadState.value = payload
            shareLauncher.a("Wallpaper-$exportName.jpg")
        }
    }

    private companion object {
        const val BITS_PER_DIMENSION = 32
        const val DIMENSION_MASK = 0xffffffffL
    }
}
