package graphics

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector

// Another translation's name for a card's trailing icon getter of material-icons: the arrow that says the card opens something.
fun cardTrailingIcon(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
