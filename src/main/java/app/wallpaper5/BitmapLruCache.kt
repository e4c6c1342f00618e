package app.wallpaper5

import android.graphics.Bitmap

import java.util.LinkedHashMap

/**
 * Bitmap map that drops its eldest entry once it grows past a size fixed by [mode].
 */
class BitmapLruCache(initialCapacity: Int, loadFactor: Float, accessOrder: Boolean, private val mode: Int) : LinkedHashMap<String, Bitmap>(initialCapacity, loadFactor, accessOrder) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Bitmap>): Boolean {
        when (mode) {
            // Mode 0 keeps at most 3 bitmaps on API 26 and later, and 2 before that. Other modes
            // keep 6.
            0 -> return size > (if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) 3 else 2)
            else -> return size > 6
        }
    }
}
