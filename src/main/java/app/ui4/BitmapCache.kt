/*
 * Groups a Mutex, a synchronized string-keyed bitmap map built on BitmapLruCache, and a nullable
 * last bitmap.
 */
package app.ui4

import android.graphics.Bitmap
import java.util.Collections
import kotlinx.coroutines.sync.Mutex
import app.wallpaper5.BitmapLruCache

class BitmapCache {
    val mutex: Mutex = Mutex()

    val entries: MutableMap<String, Bitmap> = Collections.synchronizedMap(BitmapLruCache(8, 0.75f, true, 1))

    var lastBitmap: Bitmap? = null
}
