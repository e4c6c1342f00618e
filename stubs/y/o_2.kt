/*
 * Maps shrunk foundation calls onto the public Compose APIs: the Modifier helpers extend the given
 * modifier, and the composables run inside the passed composer's call.
 */
package y

import x1.real
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.border
import androidx.compose.ui.graphics.Brush
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import x1.map

// Stand-in for foundation statics that R8 merged under one shrunk name: `n` clickable, `g` background(color, shape),
// `u` rememberScrollState, `v` verticalScroll, `c` Image(painter, contentDescription, modifier, alignment, contentScale, alpha).
object o_2 {
    /** BorderStroke(width dp, color). */
    @JvmStatic fun a(width: Float, color: Long) = androidx.compose.foundation.BorderStroke(width.dp, Color(color.toULong()))
    /** clickable(enabled, onClickLabel, role, onClick); defaults bit 0 leaves it enabled. */
    @JvmStatic fun n(m: Modifier?, enabled: Boolean, label: String?, role: Any?, onClick: () -> Unit, defaults: Int) =
        m.map { clickable(enabled || defaults and 1 != 0, label, role as androidx.compose.ui.semantics.Role?, onClick = onClick) }
    @JvmStatic fun g(m: Modifier?, color: Long, shape: Shape) = m.map { background(Color(color.toULong()), shape) }

    /** `u` rememberScrollState. */
    @JvmStatic fun u(c: h1.h0_2): ScrollState {
        var out: ScrollState? = null
        c.call { out = rememberScrollState() }
        return out!!
    }

    /** `b` Canvas(modifier, onDraw). */
    @JvmStatic fun b(m: Modifier?, onDraw: (androidx.compose.ui.graphics.drawscope.DrawScope) -> Unit, c: h1.h0_2, changed: Int) =
        c.call { androidx.compose.foundation.Canvas(m.real, onDraw) }

    /** `v` verticalScroll. */
    @JvmStatic fun v(m: Modifier?, state: ScrollState, enabled: Boolean) = m.map { verticalScroll(state, enabled) }
    /** background(brush) */
    @JvmStatic fun f(m: Modifier?, brush: Brush) = m.map { background(brush) }
    /** border(width, brush, shape) */
    @JvmStatic fun j(m: Modifier?, width: Float, brush: Brush, shape: Shape) = m.map { border(width.dp, brush, shape) }
    /** Image(bitmap, contentDescription, modifier, contentScale) */
    @JvmStatic fun d(bitmap: ImageBitmap, description: String?, modifier: Modifier?, scale: ContentScale, c: h1.h0_2, changed: Int) =
        c.call { Image(bitmap, description, modifier.real, contentScale = scale) }
    @JvmStatic fun c(painter: Painter, description: String?, m: Modifier?, alignment: Alignment?, scale: ContentScale?, alpha: Float, c: h1.h0_2, changed: Int, defaults: Int) =
        c.call { Image(painter, description, x1.q_2.real(m), alignment ?: Alignment.Center, scale ?: ContentScale.Fit, if (defaults and 32 != 0) 1f else alpha) }
}
