package me

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FlashlightOn
import androidx.compose.ui.graphics.vector.ImageVector

// Stand-in for the material icon Filled.FlashlightOn under its shrunk name: `a` is Icons.Filled.FlashlightOn.
object f0_2 {
    @JvmStatic fun a(): ImageVector = Icons.Filled.FlashlightOn
}
