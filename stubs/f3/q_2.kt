package f3

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import x1.map

// Stand-in for SemanticsModifierKt under its shrunk name: `a` is semantics(mergeDescendants, properties).
object q_2 {
    @JvmStatic fun a(m: Modifier?, mergeDescendants: Boolean, properties: Function1<*, *>) = m.map {
        @Suppress("UNCHECKED_CAST") val p = properties as Function1<SemanticsPropertyReceiver, Any?>
        semantics(mergeDescendants) { p.invoke(this) }
    }
}
