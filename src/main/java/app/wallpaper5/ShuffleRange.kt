/*
 * Holds a pivot and optional after value, both required non-negative.
 */
package app.wallpaper5

data class ShuffleRange(
    val pivot: Long,
    val wrapped: Boolean = false,
    val after: Long? = null
) {
    init {
        require(pivot >= 0)
        require(after == null || after >= 0)
    }
}
