package e0

import androidx.compose.foundation.layout.ColumnScope

// ColumnScopeInstance, which R8 merged with ColumnScope under the shrunk name a0_2 (a type alias of
// ColumnScope here): `a` is the library's instance (internal to it, so reached by name).
object ColumnScopeInstance {
    @JvmField val a: ColumnScope = Class.forName("androidx.compose.foundation.layout.ColumnScopeInstance")
        .getField("INSTANCE").get(null) as ColumnScope
}
