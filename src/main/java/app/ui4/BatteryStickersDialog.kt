/*
 * Renders the battery-sticker editor as the content of a dialog. It finds the hosting dialog
 * Window through the current View's parent and keeps a remembered size state that starts at
 * u3.l_2(0L). That state is handed to a StateCallback attached to the root box modifier. Only when
 * both 32-bit halves of the stored size are positive does it build a title callback and call
 * BatteryStickerUi.StickerWindow with the controller, project, size, window and the dismiss and
 * confirm handlers. Until then the box is emitted with no children.
 */
package app.ui4

import android.view.View
import android.view.ViewParent
import android.view.Window
import androidx.compose.ui.window.DialogWindowProvider
import handlers.StateCallback
import app.wallpaper5.CreationProject

class BatteryStickersDialog(
    @JvmField val controller: CreationController,
    @JvmField val project: CreationProject,
    @JvmField val titleState: h1.y0_2<*>,
    @JvmField val cancellable: Boolean,
    @JvmField val dismissOnOutside: Boolean,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val onConfirm: () -> Unit,
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as h1.h0_2
        val changed = changedArg as Int
        if (composer.S(changed and 1, (changed and 3) != 2)) {
            // Both casts throw unless the view's parent implements DialogWindowProvider, so this
            // lambda only works as dialog content.
            val parent: ViewParent? = (composer.j(y2.k0_2.f) as View).parent
            val dialogWindow: Window = (parent as DialogWindowProvider).window
            var sizeSlot = composer.P()
            val emptySlot = h1.k.a
            // The object returned by P is reused as the size state. A new state holding 0L is
            // created and passed to m0 only when P returns the h1.k.a sentinel.
            if (sizeSlot === emptySlot) {
                sizeSlot = h1.q_2.A(u3.l_2(0L))
                composer.m0(sizeSlot)
            }
            val canvasSize = sizeSlot as h1.y0_2<*>
            val baseModifier = y.o_2.g(e0.c2_2.c, e2.z_2.b, e2.k0_2.b)
            var sizeCallback = composer.P()
            if (sizeCallback === emptySlot) {
                sizeCallback = StateCallback(canvasSize, 14)
                composer.m0(sizeCallback)
            }
            val rootModifier = y2.i0_2.v(v2.z_2.n(baseModifier, sizeCallback as (u3.l_2) -> Unit),
                "battery-stickers-editor")
            val boxPolicy = e0.p_2.d(x1.b_2.a, false)
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val boxModifier = x1.a_2.c(composer, rootModifier)
            val nodeFactory = x2.g.b
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            h1.q_2.L(composer, boxPolicy, x2.g.f)
            h1.q_2.L(composer, localMap, x2.g.e)
            h1.q_2.L(composer, keyHash, x2.g.g)
            h1.q_2.H(composer, x2.g.h)
            h1.q_2.L(composer, boxModifier, x2.g.d)
            // The editor is shown only after the dialog has been measured with a non-empty size.
            if ((((canvasSize.value as u3.l_2).a shr 32).toInt()) > 0 &&
                (((canvasSize.value as u3.l_2).a and 0xffffffffL).toInt()) > 0) {
                // Each branch closes what it opens. This branch opens two groups (b0 and Z) and
                // closes both with p(false). The else branch opens one group and closes one. Keep
                // these counts matched when editing.
                composer.b0(118848758)
                val groupSize = (canvasSize.value as u3.l_2).a
                composer.Z(1250873653, u3.l_2(groupSize))
                val measuredSize = (canvasSize.value as u3.l_2).a
                val title = titleState
                val titleValue = title.value as String
                val titleChanged = composer.f(title)
                var titleCallback = composer.P()
                // The title callback is rebuilt when f reports that titleState changed or when
                // nothing is stored yet, so the text-change handler writes to the titleState
                // passed in.
                if (titleChanged || titleCallback === emptySlot) {
                    titleCallback = StateCallback(title, 15)
                    composer.m0(titleCallback)
                }
                val onTitleChange = titleCallback as (String) -> Unit
                BatteryStickerUi.StickerWindow(controller, project, measuredSize, dialogWindow, titleValue, onTitleChange,
                    cancellable, dismissOnOutside, onDismiss, onConfirm, composer, 0)
                composer.p(false)
                composer.p(false)
            } else {
                composer.b0(122539990)
                composer.p(false)
            }
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }
}
