/*
 * Writes properties into the receiver p1 each time it is invoked. It may add a disabled marker,
 * then sets the preview wallpaper's title and the enabled flag. It also sets the prompt text, but
 * only when it is shown. Finally it sets an action under f3.m_2.b that wraps a ConfirmAction built
 * from the remaining fields.
 */
package app.ui4

import app.wallpaper5.Wallpaper
import f3.a

class PromptSemantics(
    val alpha: Float,
    val enabled: Boolean,
    val preview: Wallpaper,
    val text: String,
    val textState: h1.y0_2<*>,
    val maxLength: Int,
    val focused: Boolean,
    val colors: j0.c_2,
    val shape: e0.w_2,
    val items: List<*>,
    val selectionState: h1.y0_2<*>,
    val focusRequester: m2.a_2,
    val scope: xn.c0_2,
    val errorState: h1.y0_2<*>,
    val readOnly: Boolean
) : Function1<f3.a0_2, Unit> {

    override fun invoke(p1: f3.a0_2) {
        // The marker is set when alpha is at most 0.08, or when textState is true while enabled is
        // false. For example, alpha 0.05 always sets it.
        val disabled = alpha <= 0.08f || AppHelpers.isTrue(textState) && !enabled
        if (disabled) p1.a(f3.w_2.q, Unit)
        f3.y_2.c(p1, preview.title)
        p1.a(f3.w_2.J, enabled)
        p1.a(
            f3.w_2.b,
            if (enabled && AppHelpers.isTrue(textState)) text else ""
        )
        p1.a(
            f3.m_2.b, f3.a_2(null, ConfirmAction(
                maxLength,
                focused,
                colors,
                shape,
                items,
                selectionState,
                textState,
                focusRequester,
                scope,
                errorState,
                readOnly
            ))
        )
    }
}
