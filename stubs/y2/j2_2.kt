package y2

// Stand-in for SoftwareKeyboardController under its shrunk name.
typealias j2_2 = androidx.compose.ui.platform.SoftwareKeyboardController
