/*
 * Draws the home and lock destination controls inside a column, reading and writing state that is
 * passed in from outside. Clicking the home chip flips homeSelected, while the live shortcut and
 * lock buttons only raise request counters, so the holders of shortcutRequests and lockRequests
 * see a new value on every click. isHomeOnly disables all three controls.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.wallpaper5.HomePreviewState
import c1.l
import c1.s
import cyvinix.wallpaper.one4wall.R

/**
 * Keeps no state of its own; every field is shared Compose state, so any change made elsewhere
 * recomposes this content.
 */
class HomeDestinationContent(
    val isHomeOnly: Boolean,
    val home: MutableState<HomePreviewState>,
    val homeSelected: MutableState<Boolean>,
    val shortcutRequests: MutableIntState,
    val shortcutPending: MutableState<Boolean>,
    val lockSelected: MutableState<Boolean>,
    val lockRequests: MutableIntState,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Without home support neither the row nor the unavailable message appears; the lock
        // button below does not depend on this check.
        if (home.value.supported) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                FilterChip(
                    selected = homeSelected.value && home.value.preview != null,
                    onClick = { homeSelected.value = !homeSelected.value },
                    label = { Text(stringResource(R.string.destination_home)) },
                    modifier = Modifier.testTag("my-one4home-preview"),
                    enabled = home.value.preview != null && !isHomeOnly,
                )
                // Disabled while shortcutPending is true, so further clicks cannot raise the
                // counter until that flag is cleared.
                c1.s5_2.n(
                    onClick = { shortcutRequests.intValue++ },
                    enabled = !isHomeOnly && !shortcutPending.value,
                    content = { Text(stringResource(R.string.destination_live_shortcut)) },
                )
                // Shown while a shortcut request is still being processed
                if (shortcutPending.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        strokeWidth = 2.dp,
                    )
                }
            }
            // Explains the disabled home chip when the home screen is supported but no preview was
            // produced.
            if (home.value.preview == null) {
                Text(
                    stringResource(R.string.destination_home_unavailable),
                    color = MaterialTheme.colorScheme.s,
                    style = MaterialTheme.typography.l,
                )
            }
        }
        // Appears whenever lockSelected is true, even when home is unsupported and the row above
        // is hidden.
        if (lockSelected.value) {
            c1.s5_2.n(
                onClick = { lockRequests.intValue++ },
                enabled = !isHomeOnly,
                content = { Text(stringResource(R.string.destination_lock)) },
            )
        }
    }
}
