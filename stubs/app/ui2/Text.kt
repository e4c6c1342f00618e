// Material 3's Text as the translated code calls it (a top-level lowered call with the 18 kept
// parameters and the wrapping composer), handed on to c1.y8_2.b, which calls the real Text; Java
// code calls the same as Text.Text.
package app.ui2

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

fun Text(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
    textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
    maxLines: Int, minLines: Int, style: TextStyle?, composer: app.dispatch2.Composer, changed: Int, changed1: Int, defaults: Int,
) = c1.y8_2.b(
    text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap,
    maxLines, minLines, style, composer as h1.h0_2, changed, changed1, defaults,
)

object Text {
    @JvmStatic fun Text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: app.dispatch2.Composer, changed: Int, changed1: Int, defaults: Int,
    ) = app.ui2.Text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap,
        maxLines, minLines, style, composer, changed, changed1, defaults)

    /** The same with the translated style and alignment boxes (text.TextStyle, style.TextAlign). */
    @JvmStatic fun render(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: style.TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: text.TextStyle?, composer: app.dispatch2.Composer, changed: Int, changed1: Int, defaults: Int,
    ) = app.ui2.Text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration,
        textAlign?.let { androidx.compose.ui.text.style.TextAlign.values()[it.value - 1] }, lineHeight, overflow, softWrap,
        maxLines, minLines, style?.real, composer, changed, changed1, defaults)

    /** The same with the translated style box (text.TextStyle) and no alignment box. */
    @JvmStatic fun Text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: text.TextStyle?, composer: app.dispatch2.Composer, changed: Int, changed1: Int, defaults: Int,
    ) = app.ui2.Text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap,
        maxLines, minLines, style?.real, composer, changed, changed1, defaults)
}
