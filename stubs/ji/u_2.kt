package ji

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AspectRatio
import androidx.compose.ui.graphics.vector.ImageVector

// Material's Filled.AspectRatio icon under its shrunk name (`b` returns it), as the Generate panel's ratio button shows it.
object u_2 { @JvmStatic fun b(): ImageVector = Icons.Filled.AspectRatio }
