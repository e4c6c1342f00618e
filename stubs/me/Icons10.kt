package me

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.ui.graphics.vector.ImageVector

// Shrunk icon getters of material-icons under their shrunk names, each returning the real icon
// that the settings row beside it most likely names (the hidden wallpapers).
object w6_2 { @JvmStatic fun b(): ImageVector = Icons.Outlined.VisibilityOff }
