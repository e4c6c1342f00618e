@file:JvmName("LoweredMaterialKt")

package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

// Bridge (no library counterpart): Text, Icon and the theme locals as lowered Kotlin code calls them, with an
// explicit composer; each runs the real composable there. The unused slots keep their defaults.
fun Text(
    text: String, modifier: Modifier?, color: Color, fontSize: Any?, fontStyle: Any?, letterSpacing: Long, fontWeight: Any?,
    fontFamily: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
    composer: Composer, changed: Int, changed1: Int, defaults: Int,
) {
    val body: @Composable () -> Unit = {
        Text(text, modifier ?: Modifier, color, fontSize = (fontSize as? TextUnit) ?: TextUnit.Unspecified, style = style ?: LocalTextStyle.current)
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 1)
}

fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier, tint: Color, composer: Composer, changed: Int, defaults: Int) {
    val body: @Composable () -> Unit = { Icon(imageVector, contentDescription, modifier, tint) }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 1)
}

/** The theme's colour scheme and typography locals, which lowered code consumes. */
val LocalColorScheme: ProvidableCompositionLocal<ColorScheme> get() = LoweredMaterialBridge.colorScheme()
val LocalTypography: ProvidableCompositionLocal<Typography> get() = LoweredMaterialBridge.typography()
