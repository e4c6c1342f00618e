package f3

import androidx.compose.ui.semantics.SemanticsActions

// Compose's SemanticsActions under its shrunk name: `b` is OnClick.
object m_2 {
    @JvmField val b = SemanticsActions.OnClick
}
