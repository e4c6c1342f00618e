package b2

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.Shape
import x1.map

// Stand-in for draw/clip statics that R8 merged under one shrunk name: `b` clip(shape), `c` clipToBounds,
// `f` drawWithContent(onDraw).
object h_2 {
    @JvmStatic fun b(m: Modifier?, shape: Shape) = m.map { clip(shape) }
    @JvmStatic fun c(m: Modifier?) = m.map { clipToBounds() }
    @JvmStatic fun f(m: Modifier?, onDraw: Function1<Any?, Any?>) = m.map { drawWithContent { onDraw(this as ContentDrawScope) } }
}
