/*
 * Writes the target Destination's label into a SemanticsReceiver through SemanticsValues.set, and
 * both kind values perform the same write.
 */
package app.ui4

import app.ui.semantics.SemanticsReceiver
import app.ui.semantics.SemanticsValues

class SemanticsAction(
    val target: Destination,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(semantics: Any?) {
        when (kind) {
            0 -> SemanticsValues.set(semantics as SemanticsReceiver, target.label)
            else -> SemanticsValues.set(semantics as SemanticsReceiver, target.label)
        }
    }
}
