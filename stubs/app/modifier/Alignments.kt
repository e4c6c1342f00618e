package app.modifier

import androidx.compose.ui.Alignment

// Another translation's names for Alignment.Horizontal and Alignment.Vertical as ScrollContainer declares them
// (the shrunk x1.c_2 and x1.h_2 are these), and for the empty modifier (Modifier.Companion).
interface HorizontalAlignment : Alignment.Horizontal
interface VerticalAlignment : Alignment.Vertical

object EmptyModifier {
    @JvmField val INSTANCE: Modifier2 = x1.n_2.a
}
