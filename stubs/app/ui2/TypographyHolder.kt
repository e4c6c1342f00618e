package app.ui2

import androidx.compose.material3.LocalTypography as RealLocalTypography
import androidx.compose.ui.text.TextStyle

// Another translation's names for material3's Typography as the consumed local gives it (the shrunk c1.r9_2
// is one): `textStyle` the style its text reads (bodyMedium); LocalTypography.Current is the real local.
open class TypographyHolder(@JvmField val textStyle: TextStyle)

object LocalTypography {
    @JvmField val Current = RealLocalTypography
}
