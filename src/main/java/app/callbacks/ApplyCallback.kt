package app.callbacks

/**
 * Callbacks of an apply, one class for several ([kind] picks the body). Kind 25 is the first
 * result's apply, which has nothing to do once the companion launcher received the wallpaper.
 */
class ApplyCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
