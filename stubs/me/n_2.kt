package me

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.ui.graphics.vector.ImageVector

// Stand-in for the material icon Filled.PhotoCamera under its shrunk name: `a` is Icons.Filled.PhotoCamera.
object n_2 {
    @JvmStatic fun a(): ImageVector = Icons.Filled.PhotoCamera
}
