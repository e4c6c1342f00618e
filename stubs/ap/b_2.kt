package ap

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.graphics.vector.ImageVector

// Stand-in for a material-icons getter under its shrunk name: `b` returns the icon its one use (a secondary-tinted
// 28 dp mark without a label, ButtonLabels kind 11) most likely names, Icons.Filled.CheckCircle.
object b_2 { @JvmStatic fun b(): ImageVector = Icons.Filled.CheckCircle }
