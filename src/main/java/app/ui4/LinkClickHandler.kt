/*
 * Implements one (Any?) -> Any function whose behaviour is fixed at construction, so a single
 * class can back two callbacks sharing one host and view model.
 */
package app.ui4

import androidx.compose.runtime.DisposableEffectScope

class LinkClickHandler private constructor(
    private val kind: Int,
    private val host: d.l_2,
    private val callback: WallpaperCatalogViewModel,
) : (Any?) -> Any {
    /**
     * The public constructors differ only in parameter order: host first gives kind 0, callback
     * first gives kind 1.
     */
    constructor(host: d.l_2, callback: WallpaperCatalogViewModel) : this(0, host, callback)

    constructor(callback: WallpaperCatalogViewModel, host: d.l_2) : this(1, host, callback)

    // Kind 0 opens a clicked link; kind 1 is the body of a DisposableEffect.
    override fun invoke(input: Any?): Any =
        when (kind) {
            0 -> {
                val url = input as String
                openLink(host, url, callback)
                Unit
            }
            else -> (input as DisposableEffectScope).onDispose { callback.release(host) }
        }
}
