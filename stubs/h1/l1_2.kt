package h1

import androidx.compose.runtime.CompositionLocalMap

// Stand-in for CompositionLocalMap under its shrunk name: holds the real map of the current node.
class l1_2(@JvmField val real: CompositionLocalMap) : Unwrap, app.dispatch2.CompositionLocalMap {
    override fun unwrap(): Any = real
}
