package c1

import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.graphics.Color

// Stand-in for material3's ButtonDefaults under its shrunk name: `a` the content padding, `b` the
// text button's colours with the given content colour.
object d0_2 {
    @JvmField val a: e0.t1_2 = e0.t1_2(24f, 8f, 24f, 8f)
    @JvmStatic fun b(contentColor: Long, c: h1.h0_2): c0_2 {
        var out: c0_2? = null
        c.call { out = c0_2(ButtonDefaults.textButtonColors(contentColor = Color(contentColor.toULong()))) }
        return out!!
    }
}
