// Material 3's Icon as the translated code calls it: a lowered call with the wrapping composer,
// handed on to the real Icon.
package app.ui2

import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

object Icon {
    @JvmStatic fun render(icon: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: h1.h0_2, changed: Int, defaults: Int) =
        composer.call { Icon(icon, description, modifier ?: Modifier, Color(tint.toULong())) }

    /** The same call as the Kotlin-translated code makes it (`Icon(...)`, the other composer type). */
    operator fun invoke(icon: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: app.dispatch2.Composer, changed: Int, defaults: Int) =
        render(icon, description, modifier, tint, composer as h1.h0_2, changed, defaults)

    /** The same from Java code that holds the other composer type. */
    @JvmStatic fun render(icon: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: app.dispatch2.Composer, changed: Int, defaults: Int) =
        render(icon, description, modifier, tint, composer as h1.h0_2, changed, defaults)
}
