// The empty Modifier (Modifier.Companion) as the translated code names it.
package ui

import androidx.compose.ui.Modifier

object AppTheme {
    @JvmField val EMPTY: Modifier = Modifier
}
