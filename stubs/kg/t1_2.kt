package kg

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.ui.graphics.vector.ImageVector

// A shrunk icon getter of material-icons under its shrunk name: the send icon beside the generate
// prompt (ScreenContentLambda4's kind 8).
object t1_2 { @JvmStatic fun b(): ImageVector = Icons.AutoMirrored.Filled.Send }
