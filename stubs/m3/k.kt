package m3

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontWeight

// Plain stand-ins for Compose text's font family resolver under shrunk names: `b` resolves a family, weight, style
// and synthesis to a typeface state; g0_2 is an immutable one that holds the typeface (`a`). This one resolves to
// the platform's default typeface in the weight and style asked for.
class k {
    fun b(family: Any?, weight: FontWeight, style: Int, synthesis: Int): Any =
        g0_2(Typeface.create(Typeface.DEFAULT, weight.weight, style == 1))
}

class g0_2(@JvmField val a: Any)
