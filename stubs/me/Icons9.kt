package me

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Brush
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.Wallpaper
import androidx.compose.ui.graphics.vector.ImageVector

// Shrunk icon getters of material-icons under their shrunk names, each returning the real icon
// that the Pro benefit beside it most likely names (wallpapers, live wallpapers, the editor, no ads).
object x6_2 { @JvmStatic fun b(): ImageVector = Icons.Filled.Wallpaper }
object j6_2 { @JvmStatic fun a(): ImageVector = Icons.Filled.PlayCircle }
object u6_2 { @JvmStatic fun b(): ImageVector = Icons.Filled.Brush }
object q_2 { @JvmStatic fun a(): ImageVector = Icons.Filled.Block }
