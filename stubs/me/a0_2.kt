package me

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Message
import androidx.compose.ui.graphics.vector.ImageVector

// Stand-in for the material icon AutoMirrored.Filled.Message under its shrunk name: `b` is Icons.AutoMirrored.Filled.Message.
object a0_2 {
    @JvmStatic fun b(): ImageVector = Icons.AutoMirrored.Filled.Message
}
