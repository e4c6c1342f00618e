package h1

import androidx.compose.runtime.DisposableEffectScope

// Effect lambdas that R8 merged into one class under a shrunk name; [kind] picks the body. Kind 12: while the
// interaction source is in use the press state may hold a press; on dispose it is cleared.
class t1_2(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? = when (kind) {
        12 -> (scope as DisposableEffectScope).onDispose { @Suppress("UNCHECKED_CAST") (first as y0_2<Any?>).value = null }
        else -> throw IllegalArgumentException("effect $kind")
    }
}
