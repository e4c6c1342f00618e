package f3

import androidx.compose.ui.semantics.SemanticsProperties

// Compose's SemanticsProperties under its shrunk name, the keys that the code sets: `q` Disabled, `J` Selected,
// `b` StateDescription.
object w_2 {
    @JvmField val q = SemanticsProperties.Disabled
    @JvmField val J = SemanticsProperties.Selected
    @JvmField val b = SemanticsProperties.StateDescription
}
