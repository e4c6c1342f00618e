package c1

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import x1.real

// Stand-in for material3 IconKt under its shrunk name: `a` is Icon(painter, ...), `b`
// Icon(imageVector, ...); a defaulted tint is LocalContentColor.
object e3_2 {
    /**
     * Both a and b ignore changed; the real compiled Icon reads these bits to decide whether it
     * may skip.
     */
    @JvmStatic fun a(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, c: h1.h0_2, changed: Int, defaults: Int) =
        c.call {
            Icon(painter, contentDescription, if (defaults and 4 != 0) Modifier else modifier.real,
                if (defaults and 8 != 0) LocalContentColor.current else Color(tint.toULong()))
        }

    @JvmStatic fun b(image: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, c: h1.h0_2, changed: Int, defaults: Int) =
        c.call {
            Icon(image, contentDescription, if (defaults and 4 != 0) Modifier else modifier.real,
                if (defaults and 8 != 0) LocalContentColor.current else Color(tint.toULong()))
        }
}
