package text

// Another translation's name for Compose's TextStyle (a Java-visible box of the real one); `copy` is the lowered
// TextStyle.copy with its color (packed) and fontSize (a packed TextUnit, pi.a_2's form) and R8's default mask (bit 0
// color, bit 1 fontSize: a set bit keeps the style's own).
class TextStyle(@JvmField val real: androidx.compose.ui.text.TextStyle) {
    companion object {
        @JvmStatic fun copy(
            style: TextStyle, color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, letterSpacing: Long, background: Long,
            decoration: Any?, defaults: Int,
        ): TextStyle = TextStyle(style.real.copy(
            color = if (defaults and 1 != 0) style.real.color else androidx.compose.ui.graphics.Color(color.toULong()),
            fontSize = if (defaults and 2 != 0) style.real.fontSize else c1.y8_2.unit(fontSize),
        ))

        /** A new style of [color] and [fontSize] (packed), as the lowered TextStyle constructor passes them; the rest at defaults. */
        @JvmStatic fun create(
            color: Long, background: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, letterSpacing: Long, lineHeight: Long,
            decoration: Any?, defaults: Int,
        ): TextStyle = TextStyle(androidx.compose.ui.text.TextStyle(color = androidx.compose.ui.graphics.Color(color.toULong()), fontSize = c1.y8_2.unit(fontSize)))
    }
}
