package lambdas

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * The lazy row's content of one choice row (kind 9): a chip for each (key, label) pair, the one
 * whose key is [selected] checked; a tap hands the chip's key to [change].
 */
class ChoiceLambda(
    val items: ArrayList<*>,
    val selected: String,
    val change: (Any?) -> Any?,
    val tag: String,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        (scope as LazyListScope).items(items.size) { index ->
            val (key, label) = items[index] as Pair<*, *>
            FilterChip(
                key == selected, { change(key) }, { Text(label.toString()) },
                Modifier.testTag("widget-$tag-row-$label"),
            )
        }
        return Unit
    }
}
