package app.ui4

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cyvinix.wallpaper.one4wall.R

/** Button contents that the lowered screens hand on. */
object PaywallComposables {
    /** The depth note's button to the companion launcher. */
    @JvmField
    val launcherContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.studio_one4home_action)) }

    /** The paywall sheet's retry button, when its plans could not be loaded. */
    @JvmField
    val retryButtonContent: @Composable RowScope.() -> Unit = { Text(LocalizedStrings.localizedString("retry")) }
}
