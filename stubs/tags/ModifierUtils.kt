package tags

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import x1.map

// Another translation's name for Modifier.testTag (the tag that UI tests find a node by).
object ModifierUtils {
    @JvmStatic fun testTag(modifier: Modifier, tag: String): x1.q_2 = modifier.map { testTag(tag) }
}
