package material

import androidx.compose.material3.Typography

// Another translation's names for material3's Typography as the consumed local gives it (the shrunk c1.r9_2 is one):
// `label` labelLarge, `caption` bodySmall; TypeScaleLocal.current is LocalTypography.
open class TypeScale(real: Typography) : app.ui2.TypographyHolder(real.bodyMedium) {
    @JvmField val label = text.TextStyle(real.labelLarge)
    @JvmField val caption = text.TextStyle(real.bodySmall)
}

object TypeScaleLocal {
    @JvmField val current = runtime.LocalKey(androidx.compose.material3.LocalTypography)
}
