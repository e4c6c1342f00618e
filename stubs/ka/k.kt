package ka

import androidx.compose.ui.Modifier
import coil.compose.AsyncImage

// Stand-in for Coil's AsyncImageKt under its shrunk name: `b` is AsyncImage(model,
// contentDescription, modifier) with the parameters R8 kept; `transform` (null at the callers)
// keeps Coil's default.
object k {
    @JvmStatic fun b(model: Any?, contentDescription: String?, modifier: Modifier?, transform: Any?, c: h1.h0_2, changed: Int, defaults: Int) =
        c.call { AsyncImage(model, contentDescription, x1.q_2.real(modifier)) }
}
