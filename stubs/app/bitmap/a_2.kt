// Coil 2's MemoryCache.Builder under its shrunk name: b is maxSizePercent, a() is build().
package app.bitmap

import android.content.Context
import coil.memory.MemoryCache

class a_2(context: Context) {
    private val builder = MemoryCache.Builder(context)

    var b: Double = 0.0
        set(value) {
            field = value
            builder.maxSizePercent(value)
        }

    fun a(): MemoryCache = builder.build()
}
