package me

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

// Stand-in for PainterResources_androidKt under its shrunk name: `a` is painterResource(id).
object q9_2 {
    @JvmStatic fun a(id: Int, c: h1.h0_2): Painter {
        var out: Painter? = null
        c.call { out = painterResource(id) }
        return out!!
    }
}
