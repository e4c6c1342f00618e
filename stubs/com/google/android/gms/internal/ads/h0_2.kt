// androidx.collection.LruCache under its shrunk name: g is its lock, c its size, b its maximum
// size and h(size) trims it to that size (-1 empties it).
package com.google.android.gms.internal.ads

open class h0_2(maxSize: Int) : androidx.collection.LruCache<Any, Any>(maxSize) {
    val g: Any get() = this
    val c: Int get() = size()
    val b: Int get() = maxSize()
    fun h(size: Int) = trimToSize(size)
}
