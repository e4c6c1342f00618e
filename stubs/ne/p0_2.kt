/*
 * This stub ignores flingBehavior and overscrollEffect, leaving LazyRow's defaults, where LazyRow
 * would use the ones passed.
 */
package ne

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Stand-in for LazyDslKt under its shrunk name: `b` is LazyRow as lowered code calls it; a null
// state is a remembered one.
object p0_2 {
    @JvmStatic fun b(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, horizontalArrangement: Arrangement.Horizontal,
        verticalAlignment: Alignment.Vertical?, flingBehavior: FlingBehavior?, reverseLayout: Boolean, overscrollEffect: Any?,
        content: (Any?) -> Any?, c: h1.h0_2, changed: Int, defaults: Int,
    ) = c.call {
        androidx.compose.foundation.lazy.LazyRow(
            x1.q_2.real(modifier), state ?: rememberLazyListState(), contentPadding ?: PaddingValues(0.dp), reverseLayout, horizontalArrangement,
            verticalAlignment ?: Alignment.Top,
        ) { content(this as LazyListScope) }
    }
}
