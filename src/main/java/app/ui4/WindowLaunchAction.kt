/*
 * Click action that starts an export through the creation controller, packing two placement
 * dimensions into one Long.
 */
package app.ui4

import android.view.Window
import androidx.compose.runtime.MutableState
import app.wallpaper5.BatteryPlacement
import app.wallpaper5.PlacementSize
import app.wallpaper5.WallpaperDestination

class WindowLaunchAction(
    private val window: Window,
    private val size: Long,
    private val quality: Int,
    private val host: CreationController,
    private val onSuccess: () -> Any?,
    private val style: WallpaperDestination,
    private val loading: MutableState<in Boolean>,
    private val chosenOption: MutableState<*>,
) : functions.ClickAction {
    override fun invoke(): Any? {
        // Loading is cleared before requesting the export.
        loading.value = false
        // The high 32 bits give the first PlacementSize value and the low 32 bits the second; for
        // example, (1080 shl 32) or 2400 unpacks to 1080 and 2400.
        host.requestExport(
            onSuccess = { onSuccess() },
            style = style,
            placement = PlacementSize(
                size.shr(32).toInt(),
                size.and(0xffff_ffffL).toInt(),
                chosenOption.value as BatteryPlacement,
                quality,
            ),
            pending = PendingAccess(window.decorView, size, 1),
        )
        return Unit
    }
}
