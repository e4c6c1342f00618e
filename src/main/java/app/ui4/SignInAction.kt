package app.ui4

import android.content.Context

/** The Generate panel's sign-in button (kind 0): starts the Google sign-in from the screen's activity. */
class SignInAction(
    private val context: Context,
    private val viewModel: WallpaperCatalogViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        context.findActivity()?.let { viewModel.signIn(it) }
    }
}
