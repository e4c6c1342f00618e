package app.wallpaper5

/** The handlers a cancelled delivery runs: a home preview that arrives too late has its bitmap recycled. */
object CancellationHandlers {
    @JvmField val ON_CANCELLATION = CleanupHandler.recycleBitmap
}
