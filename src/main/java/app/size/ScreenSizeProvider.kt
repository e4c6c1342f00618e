/*
 * Size provider that gives a square whose side is the display's larger pixel dimension, read again
 * on each create call.
 */
package app.size

import android.content.Context
import kotlin.math.max

class ScreenSizeProvider(private val context: Context) : SizeProvider {
    override suspend fun create(): Size {
        val displayMetrics = context.resources.displayMetrics
        // Square size whose sides match the larger display dimension.
        val size = PixelDimension(max(displayMetrics.widthPixels, displayMetrics.heightPixels))
        // For example, a 1080×2400 display gives 2400×2400.
        return Size(size, size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ScreenSizeProvider && context == other.context
    }

    override fun hashCode() = context.hashCode()
}
