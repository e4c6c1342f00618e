package app.ui2

import androidx.compose.material3.ButtonColors

/** Stand-in for material3's ButtonColors under the translator's name, wrapping the real colours. */
class SheetStyle(@JvmField val real: ButtonColors)
