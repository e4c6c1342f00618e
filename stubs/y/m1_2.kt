package y

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.rememberOverscrollEffect

// Stand-in for OverscrollKt under its shrunk name: `a` is rememberOverscrollEffect().
object m1_2 {
    @JvmStatic fun a(composer: h1.h0_2): j_2 {
        var out: OverscrollEffect? = null
        composer.call { out = rememberOverscrollEffect() }
        return j_2(out)
    }
}
