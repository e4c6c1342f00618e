package app.gestures

import app.dispatch2.DerivedState
import app.lazylist.ItemScope
import app.lazylist.ListIntervals
import app.lazylist.ListItemProvider
import app.lazylist.ListState

// Another translation's names for foundation's gesture types as ScrollContainer declares them: FlingBehavior (the
// real interface; the shrunk a0.i1_2 is one), Orientation (with the real value it stands for) and GesturesLambda,
// an R8 lambda group of which ScrollContainer makes kind 4, the lazy list's item provider over the interval content.
interface FlingBehavior : androidx.compose.foundation.gestures.FlingBehavior

enum class Orientation(@JvmField val real: androidx.compose.foundation.gestures.Orientation) {
    Vertical(androidx.compose.foundation.gestures.Orientation.Vertical),
    Horizontal(androidx.compose.foundation.gestures.Orientation.Horizontal),
}

class GesturesLambda(private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // The item provider of the intervals that the content lambda last declared (read through the derived state).
        4 -> ListItemProvider((first as DerivedState).getValue() as ListIntervals, second as ListState, third as ItemScope)
        else -> throw IllegalArgumentException("GesturesLambda kind $kind")
    }
}
