package ui

import androidx.compose.ui.Modifier

/** Another translation's name for the empty Modifier (Modifier.Companion), as a Modifier itself. */
object EmptyModifier : Modifier by Modifier
