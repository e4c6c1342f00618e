package app.ui4

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/** The settings' glass buttons that ScreenContent2 draws: an action button with an icon, and the glass chip's fill and border; a sheet's close button. */
object ButtonScreens {
    @Composable
    fun ActionButton(text: String, icon: ImageVector, enabled: Boolean, onClick: () -> Unit) =
        FilledTonalButton(onClick, Modifier.padding(horizontal = 18.dp).testTag("action-button"), enabled = enabled) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Icon(icon, null, Modifier.size(18.dp))
                Text(text)
            }
        }

    /** The paywall button as its restart block (WidgetButtonContent) calls it: the build's [paywallButton] over the same arguments. */
    @JvmStatic
    fun paywallButton(label: String, onClick: functions.ClickAction, modifier: ui.Modifier2?, enabled: Boolean, style: ButtonStyle?, height: Float, icon: Any?, c: app.dispatch2.Composer, changed: Int, defaults: Int) =
        app.ui4.paywallButton(label, onClick, modifier, enabled, style, height, icon, c as h1.h0_2, changed, defaults)

    /** A sheet's close button (the paywall sheet's close row, PaywallSheetContent): an icon button that calls [onClick]. */
    @JvmStatic
    fun CloseButton(onClick: () -> Any?, c: h1.h0_2, changed: Int) = c.call {
        IconButton({ onClick() }) { Icon(Icons.Rounded.Close, contentDescription = null) }
    }

    /** A white glass fill at [alpha] of a light pane's strength. */
    fun glassFill(alpha: Float): Color = Color.White.copy(alpha = 0.12f * alpha)

    /** The glass edge, [width] dp wide. */
    fun glassBorder(width: Float): BorderStroke = BorderStroke(width.dp, Color.White.copy(alpha = 0.18f))
}
