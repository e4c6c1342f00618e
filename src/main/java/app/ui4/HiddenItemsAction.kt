package app.ui4

import androidx.compose.runtime.MutableState

/**
 * The hidden page's confirmation buttons: kind 0 unhides every hidden wallpaper (the first commit's
 * OnboardingAction kind 0), any other kind only closes the confirmation; both close it.
 */
class HiddenItemsAction(
    private val kind: Int,
    private val visible: MutableState<Boolean>,
    private val viewModel: WallpaperCatalogViewModel,
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) OnboardingAction(0, visible as app.dispatch2.MutableState2, viewModel).invoke() else visible.value = false
    }
}
