package y2

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import x1.map

// Stand-in for TestTagKt under its shrunk name: `v` is testTag.
object i0_2 {
    @JvmStatic fun v(m: Modifier?, tag: String) = m.map { testTag(tag) }
}
