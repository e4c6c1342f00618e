package app.ui.semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

// Translator names of Compose semantics: SemanticsReceiver is SemanticsPropertyReceiver, and
// SemanticsValues.set gives a node its spoken label (contentDescription).
typealias SemanticsReceiver = SemanticsPropertyReceiver

object SemanticsValues {
    @JvmStatic fun set(receiver: SemanticsPropertyReceiver, label: String) {
        receiver.contentDescription = label
    }
}
