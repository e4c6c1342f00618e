package app.ui

import androidx.compose.ui.Modifier

// Another translation's name for Modifier.Companion, the empty modifier that a chain starts from; its
// fields are the names the translated files read it by. It is a shrunk modifier (x1.q_2), so real Compose takes it.
object AppTheme : x1.q_2(Modifier) {
    @JvmField val base: AppTheme = this
    @JvmField val root: AppTheme = this
    @JvmField val instance: AppTheme = this
    @JvmField val empty: AppTheme = this
    @JvmField val Default: AppTheme = this
    @JvmField val DEFAULT: AppTheme = this
}
