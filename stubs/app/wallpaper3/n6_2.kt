package app.wallpaper3

import androidx.compose.ui.graphics.vector.ImageVector

// The icon cache of material-icons' Filled.Schedule under a shrunk name: built on first use.
object n6_2 { @JvmField var a: ImageVector? = null }
