package app.wallpaper5

import java.io.File

/** The outcome of a hand-over to the companion launcher and the file it was handed. */
data class DispatchResult(val kind: DispatchResultKind, val file: File?)
