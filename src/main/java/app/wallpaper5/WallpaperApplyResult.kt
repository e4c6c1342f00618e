package app.wallpaper5

/**
 * Plain data: equality, hashing and copy cover all four fields.
 */
data class WallpaperApplyResult(
    val id: Int,
    val bridge: HomeBridgeDispatch,
    val complete: Boolean,
    val message: String
) {
    /** The creation apply's name for [complete]. */
    val applied: Boolean get() = complete
}
