package c1

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

// Stand-in for a material3 lambda group under its shrunk name; kind 28 is the semantics block
// that sets [value] as the content description.
class x_2(private val value: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).contentDescription = value as String
        return Unit
    }
}
