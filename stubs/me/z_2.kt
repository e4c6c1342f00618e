package me

import androidx.compose.ui.graphics.vector.ImageVector

// The icon cache of material-icons' Filled.EditNote under its shrunk name: built on first use.
object z_2 { @JvmField var a: ImageVector? = null }
