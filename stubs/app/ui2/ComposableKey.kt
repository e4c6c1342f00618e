package app.ui2

// Another translation's name for LocalColorScheme, as a card reads its secondary text colour from it (the consumed
// value is c1.p1_2, whose `secondaryText` is onSurfaceVariant).
object ComposableKey {
    @JvmField val current = runtime.LocalKey(androidx.compose.material3.LocalColorScheme)
}
