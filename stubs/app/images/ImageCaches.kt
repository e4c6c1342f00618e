package app.images

import android.content.Context
import android.graphics.Bitmap
import java.util.Collections

/**
 * Stand-in for the image loader's singleton (Coil's SingletonImageLoader.get) under the name the
 * code uses: only its in-memory image cache, built on first use.
 */
class ImageCaches private constructor() {
    val cache: Lazy<MutableMap<String, Bitmap>?> = lazy { Collections.synchronizedMap(HashMap<String, Bitmap>()) }

    companion object {
        private val instance = ImageCaches()

        @JvmStatic fun get(context: Context): ImageCaches = instance
    }
}
