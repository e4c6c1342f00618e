@file:JvmName("LoweredLazyKt")

package androidx.compose.foundation.lazy

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Bridge (no library counterpart): LazyRow as lowered Kotlin code calls it, with an explicit
// composer; it runs the real LazyRow there.
fun LazyRow(
    modifier: Modifier, state: LazyListState, contentPadding: PaddingValues, horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical?, flingBehavior: FlingBehavior?, reverseLayout: Boolean, overscrollEffect: Any?,
    content: (LazyListScope) -> Unit, composer: Composer, changed: Int, defaults: Int,
) {
    val body: @Composable () -> Unit = {
        LazyRow(modifier, state, contentPadding, reverseLayout, horizontalArrangement, verticalAlignment ?: Alignment.Top, content = content)
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 1)
}
