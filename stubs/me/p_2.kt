package me

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

// Stand-in for material-icons' CheckKt under its shrunk name: `c` is Icons.Filled.Check.
object p_2 {
    @JvmStatic fun c(): ImageVector = Icons.Filled.Check
}
