package i3

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

// Stand-in for TextStyle.copy$default under its shrunk name, with the parameters that lowered
// callers pass: colour, size, weight, letter spacing; a packed 0 (or null) keeps the style's own.
object l0_2 {
    @JvmStatic fun a(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: Any?,
        letterSpacing: Long, lineHeight: Long, textAlign: Any?, mask: Int,
    ): TextStyle {
        fun unit(packed: Long): TextUnit = if (packed == 0L) TextUnit.Unspecified else c1.y8_2.unit(packed)
        return style.copy(
            fontSize = unit(fontSize).let { if (it == TextUnit.Unspecified) style.fontSize else it },
            fontWeight = fontWeight ?: style.fontWeight,
            letterSpacing = unit(letterSpacing).let { if (it == TextUnit.Unspecified) style.letterSpacing else it },
        )
    }
}
