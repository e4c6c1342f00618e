package a

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.graphics.vector.ImageVector

// Stand-in for material-icons' AddKt under its shrunk name: `a` is Icons.Filled.Add (the new-collection button's icon).
object a_2 { @JvmStatic fun a(): ImageVector = Icons.Filled.Add }
