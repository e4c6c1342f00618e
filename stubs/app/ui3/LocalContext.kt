package app.ui3

import androidx.compose.ui.platform.LocalConfiguration

// Another translation's name for the Android composition locals: `configuration` is LocalConfiguration.
object LocalContext {
    @JvmField val configuration = LocalConfiguration
}
