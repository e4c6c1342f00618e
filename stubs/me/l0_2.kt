package me

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.ui.graphics.vector.ImageVector

// Stand-in for the material icon Filled.Lock under its shrunk name: `a` is Icons.Filled.Lock.
object l0_2 {
    @JvmStatic fun a(): ImageVector = Icons.Filled.Lock
}
