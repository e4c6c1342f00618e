package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Devices
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of a wallpaper that adapts to every screen (phone, tablet, desktop). */
val ScreensIcon: ImageVector get() = Icons.Filled.Devices
