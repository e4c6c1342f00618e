package e0

import androidx.compose.foundation.layout.LoweredLayoutBridge
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import x1.map

// Stand-in for BoxScopeInstance under its shrunk name: `a` is the instance, a(modifier, alignment)
// is Modifier.align inside a Box.
class u_2 private constructor() {
    fun a(modifier: Modifier?, alignment: Alignment) = modifier.map { LoweredLayoutBridge.align(this, alignment) }

    companion object {
        @JvmField val a = u_2()
    }
}
