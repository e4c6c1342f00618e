package m2

import androidx.compose.ui.hapticfeedback.HapticFeedback

/** Compose's HapticFeedback under its shrunk name. */
interface a_2 : HapticFeedback
