package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.graphics.vector.ImageVector

/** The credits chip's leading icon (ScreenContent2 kind 1). */
object ShareIconHolder {
    @JvmStatic fun icon(): ImageVector = Icons.Filled.Star
}
