package app.wallpaper5

import java.io.File

/**
 * Pairs a dispatch result with its source file, which defaults to null.
 */
data class HomeBridgeDispatch(val result: DispatchResult, val source: File? = null) {
    /** The hand-over's outcome and file, as the editor's export reads them. */
    val status: DispatchResultKind get() = result.kind
    val file: File? get() = result.file
}
