package app.wallpaper5

import java.io.File

/**
 * Pairs a dispatch result with its source file, which defaults to null.
 */
data class HomeBridgeDispatch(val result: DispatchResult, val source: File? = null)
