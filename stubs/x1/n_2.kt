package x1

import androidx.compose.ui.Modifier

// Stand-in for Modifier.Companion (the empty modifier) under its shrunk name; `a` is the instance.
class n_2 private constructor() : q_2(Modifier) {
    companion object {
        @JvmField val a: n_2 = n_2()
    }
}
