package app.wallpaper5

/**
 * The id cursor of the daily listing is the shuffle's range: ids below the pivot once wrapped,
 * else from the pivot up, after the last id read.
 */
typealias IdCursor = ShuffleRange

val ShuffleRange.before: Boolean get() = wrapped
val ShuffleRange.anchor: Long get() = pivot
