// Another translation's name for the empty Modifier (Modifier.Companion).
package app.ui2

object EmptyModifier {
    @JvmField val instance: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
}
