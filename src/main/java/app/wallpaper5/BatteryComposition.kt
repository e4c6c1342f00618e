/*
 * Holds a composition's size, placement and display; the constructor rejects invalid dimensions.
 */
package app.wallpaper5

data class BatteryComposition(
    val width: Int,
    val height: Int,
    val placement: BatteryPlacement,
    val displayId: Int
) {
    init {
        // Both sides must be positive and the area at most 12,000,000; the Long multiply keeps
        // large sides from overflowing.
        require(width > 0 && height > 0 && width.toLong() * height <= 12_000_000L)
    }
}
