package app.ui4

import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperEdit

/** Recomposes showDepthApplyDialog with the arguments it was called with. */
class ApplyDialogRestart(
    val wallpaper: Wallpaper,
    val edit: WallpaperEdit,
    val enabled: Boolean,
    val onApply: (Any?) -> Unit,
    val onApplyVia: () -> Unit,
    val onDismiss: () -> Unit,
    val closeOnApply: Boolean,
    val changed: Int,
) : (h1.h0_2, Int) -> Any? {
    override fun invoke(composer: h1.h0_2, changed: Int): Any? {
        showDepthApplyDialog(wallpaper, edit, enabled, onApply, onApplyVia, onDismiss, closeOnApply, composer, h1.q_2.N(this.changed or 1))
        return Unit
    }
}
