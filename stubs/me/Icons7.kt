package me

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.FlashlightOn
import androidx.compose.material.icons.filled.Lock
import androidx.compose.ui.graphics.vector.ImageVector

// Shrunk icon getters of material-icons under their shrunk names, each returning the real icon
// that its use most likely names (a home-screen tile, the lock, the camera, the flashlight).
object a0_2 { @JvmStatic fun b(): ImageVector = Icons.AutoMirrored.Filled.Chat }
object n_2 { @JvmStatic fun a(): ImageVector = Icons.Filled.CameraAlt }
object l0_2 { @JvmStatic fun a(): ImageVector = Icons.Filled.Lock }
object f0_2 { @JvmStatic fun a(): ImageVector = Icons.Filled.FlashlightOn }
