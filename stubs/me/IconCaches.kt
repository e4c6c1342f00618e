package me

import androidx.compose.ui.graphics.vector.ImageVector

// The cached icons of material-icons under their shrunk names (each icon's lazily built value, `a`),
// as lowered code that builds the path itself reads and fills them: Person, PrivacyTip, Restore, Widgets,
// and IconButtonContent's icon (z5_2).
object d6_2 { @JvmField var a: ImageVector? = null }
object k6_2 { @JvmField var a: ImageVector? = null }
object m6_2 { @JvmField var a: ImageVector? = null }
object y6_2 { @JvmField var a: ImageVector? = null }
object z5_2 { @JvmField var a: ImageVector? = null }
