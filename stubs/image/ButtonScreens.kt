package image

import androidx.compose.foundation.Image
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

// Another translation's name for foundation's Image(painter, contentDescription, modifier, alignment,
// contentScale) in its lowered form (composer and flags last).
object ButtonScreens {
    @JvmStatic fun image(modifier: Modifier, painter: Painter, contentDescription: String?, alignment: Alignment, contentScale: ContentScale, c: app.dispatch2.Composer, changed: Int) =
        (c as h1.h0_2).call { Image(painter, contentDescription, x1.q_2.real(modifier), alignment, contentScale) }
}
