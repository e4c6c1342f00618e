package me

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.ui.graphics.vector.ImageVector

// Shrunk icon getters of material-icons: the settings list's trailing icons, for a row that opens
// outside the app and for one that opens a page.
object z8_2 { @JvmStatic fun a(): ImageVector = Icons.AutoMirrored.Filled.OpenInNew }
object y8_2 { @JvmStatic fun a(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight }
