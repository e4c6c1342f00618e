package app.ui4

import android.content.Context
import android.content.Intent

/**
 * Callbacks over a wallpaper that R8 merged into one class ([kind] picks the body). Kind 12 starts
 * the edit intent that the Browse selection's edit (SnapOffsetCoroutine's last kind) hands it.
 */
class WallpaperCallbacks(private val kind: Int, private val context: Context, private val viewModel: WallpaperCatalogViewModel) :
    (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            12 -> launchIntent(context, value as Intent, viewModel)
        }
        return Unit
    }
}
