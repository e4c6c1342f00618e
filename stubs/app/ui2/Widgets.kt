package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

// Another translation's names for material3 parts as lowered Kotlin calls them: TextWidget.text (Text, handed on
// to app.ui2.Text), ButtonWidgets.textButton (TextButton with lowered row content), and the theme's typography
// as a composition local (TypographyLocals.typography: the real MaterialTheme typography as an AppTypography,
// whose sectionTitle is the style of a section's title, titleMedium, as the Browse home's headers use).
object TextWidget {
    @JvmStatic fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: app.dispatch2.Composer, changed: Int, changed1: Int, defaults: Int,
    ) = Text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap,
        maxLines, minLines, style, composer, changed, changed1, defaults)
}

object ButtonWidgets {
    /** TextButton(onClick, modifier, enabled) { content }; a set bit 2 of [defaults] leaves it enabled. */
    @JvmStatic fun textButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, contentPadding: Any?,
        content: r1.d_2, composer: app.dispatch2.Composer, changed: Int, defaults: Int,
    ) = (composer as h1.h0_2).call {
        val body: @Composable RowScope.() -> Unit = content.c1()
        TextButton(onClick, x1.q_2.real(modifier), enabled || defaults and 4 != 0, content = body)
    }
}

class AppTypography(@JvmField val real: androidx.compose.material3.Typography) {
    @JvmField val sectionTitle: TextStyle = real.titleMedium
    override fun equals(other: Any?) = other is AppTypography && other.real == real
    override fun hashCode() = real.hashCode()
}

object TypographyLocals {
    @JvmField val typography: CompositionLocal<AppTypography> =
        compositionLocalWithComputedDefaultOf { AppTypography(androidx.compose.material3.LocalTypography.currentValue) }
}
