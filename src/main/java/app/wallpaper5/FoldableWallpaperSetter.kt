/*
 * Applies a bitmap as the wallpaper through the `WallpaperApplier`, after confirming that
 * `WallpaperManager` supports and allows wallpaper changes. The pixel-area check runs only when
 * the applier returns a sub-display flag. That check compares the target display's physical mode
 * with the smaller of the two reported screen sizes, and the result is passed on as `portrait`.
 * Applying is handed to `setWallpaperWithRetry` with `clear = true`, and its callback sets the
 * bitmap for each `which` flag it receives.
 */
package app.wallpaper5

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.hardware.display.DisplayManager
import access.FoldDisplays

/**
 * Foldable outer-display wallpaper setter.
 */
class FoldableWallpaperSetter(
    private val service: WallpaperApplier,
    private val displayId: Int,
    private val request: WallpaperDestination,
    private val bitmap: Bitmap,
) {
    /**
     * Checks that the wallpaper may be changed, works out whether [displayId] is the smaller
     * of the two foldable screens and applies [bitmap].
     */
    suspend fun set(): Any? {
        val context = service.context
        val wallpaperManager = WallpaperManager.getInstance(context)
        if (!wallpaperManager.isWallpaperSupported || !wallpaperManager.isSetWallpaperAllowed) {
            error("This device does not allow changing its wallpaper.")
        }
        // When this is null, `portrait` stays null and no display lookup or size check happens.
        val subDisplay = WallpaperApplier.getSubDisplayFlag(service)
        val portrait = subDisplay?.let {
            val sizes = WallpaperApplier.getDisplaySizes(service)
            val display = (context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).getDisplay(displayId)
            val mode = display?.mode ?: error("The display changed. Open the editor again.")
            if (sizes.size != 2) error("Could not identify this foldable screen. Save the image and apply it from Gallery.")
            // Areas are multiplied as Long to avoid Int overflow, and a tie keeps `sizes[0]` as
            // cover. For example, 1080x2520 (2,721,600) against 2160x1856 (4,008,960) makes the
            // first size the cover.
            val displays = if (sizes[0].let { it.width * it.height.toLong() } <= sizes[1].let { it.width * it.height.toLong() }) {
                FoldDisplays(sizes[0], sizes[1])
            } else {
                FoldDisplays(sizes[1], sizes[0])
            }
            // This is true only when the display's physical pixel count exactly equals the cover's
            // area, so width and height may be swapped.
            mode.physicalWidth.toLong() * mode.physicalHeight ==
                displays.cover.let { it.width * it.height.toLong() }
        }
        return service.setWallpaperWithRetry(wallpaperManager, request, subDisplay, bitmap, portrait, clear = true) { manager, which ->
            manager.setBitmap(bitmap, null, true, which)
        }
    }
}
