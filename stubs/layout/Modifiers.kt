// Compose's layout modifiers as the translated code names them (static calls on a Modifier).
package layout

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object Modifiers {
    @JvmStatic fun size(modifier: Modifier, size: Int): Modifier = modifier.size(size.dp)
}
