// Stand-in for Coil 2's internal bitmap helpers (coil.util Bitmaps).
package bitmaps

import android.graphics.Bitmap

object BitmapUtils {
    @JvmStatic fun allocationByteCount(bitmap: Bitmap): Int =
        if (bitmap.isRecycled) 0 else bitmap.allocationByteCount

    @JvmStatic fun isHardware(config: Bitmap.Config?): Boolean = config == Bitmap.Config.HARDWARE
}
