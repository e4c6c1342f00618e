package app.ui

import android.content.Context
import app.ui4.WallpaperCatalogViewModel
import app.ui4.findActivity

/**
 * A lambda group of click actions (R8 merged them under one class); [kind] picks the action.
 * Kind 21 starts the Google sign-in from the credit store sheet.
 */
class ClickActions(private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            21 -> {
                val activity = (first as Context).findActivity() ?: return
                (second as WallpaperCatalogViewModel).billing.startGoogleSignIn(activity)
            }
        }
    }
}
