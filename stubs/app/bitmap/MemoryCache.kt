// Coil 2's strong memory cache (RealStrongMemoryCache's parts, internal to coil-base) under the
// names the shrunk code gives them; keys and values are Coil's own MemoryCache types.
package app.bitmap

import android.graphics.Bitmap
import com.google.android.gms.internal.ads.h0_2

typealias CacheKey = coil.memory.MemoryCache.Key
typealias CacheValue = coil.memory.MemoryCache.Value

interface StrongBitmapCache {
    fun lookup(key: CacheKey): CacheValue?
    fun store(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>)
    fun trimMemory(level: Int)
    fun clearMemory()
}

/** Keeps bitmaps that are too large for, or evicted from, the strong cache while they are in use. */
class WeakBitmapCache {
    private val entries = HashMap<CacheKey, Pair<java.lang.ref.WeakReference<Bitmap>, Map<String, Any>>>()
    fun set(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {
        entries[key] = java.lang.ref.WeakReference(bitmap) to extras
    }
}

class SizedEntry(@JvmField val bitmap: Bitmap, @JvmField val extras: Map<String, Any>, @JvmField val size: Int)

/** The strong cache's LRU: sized by each entry's bytes; an evicted entry goes to the weak cache. */
class BitmapLruCache(maxSize: Int, private val owner: BitmapPipeline) : h0_2(maxSize) {
    fun c(key: CacheKey): SizedEntry? = get(key) as SizedEntry?
    fun d(key: CacheKey, entry: SizedEntry) { put(key, entry) }
    fun e(key: CacheKey) { remove(key) }
    override fun sizeOf(key: Any, value: Any) = (value as SizedEntry).size
    override fun entryRemoved(evicted: Boolean, key: Any, oldValue: Any, newValue: Any?) {
        val entry = oldValue as SizedEntry
        (owner.primary as WeakBitmapCache).set(key as CacheKey, entry.bitmap, entry.extras, entry.size)
    }
}
