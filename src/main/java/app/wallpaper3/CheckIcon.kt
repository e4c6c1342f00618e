package app.wallpaper3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

/** The check mark on the chosen accent swatch (ScreenContent2's accent picker). */
object CheckIcon {
    @JvmStatic fun icon(): ImageVector = Icons.Filled.Check
}
