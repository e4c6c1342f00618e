package me

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BatteryChargingFull
import androidx.compose.ui.graphics.vector.ImageVector

// A shrunk icon getter of material-icons under its shrunk name, returning the real icon that the card
// beside it most likely names (the battery stickers).
object r_2 { @JvmStatic fun a(): ImageVector = Icons.Filled.BatteryChargingFull }
