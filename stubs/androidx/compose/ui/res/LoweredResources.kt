@file:JvmName("LoweredResourcesKt")

package androidx.compose.ui.res

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

// Bridge (no library counterpart): stringResource as lowered Kotlin code calls it, with an
// explicit composer.
fun stringResource(id: Int, composer: Composer): String {
    var out = ""
    val body: @Composable () -> Unit = { out = stringResource(id) }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 1)
    return out
}
