package app.ui4

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource

/** The bottom tab bar of compact windows, over a blurred copy of the content when [backdrop] is set. */
@Composable
internal fun NavigationBottomPill(destination: Destination, onSelect: (Destination) -> Unit, backdrop: BackdropSource?, modifier: Modifier) {
    Box(modifier) {
        BlurredBackdrop(backdrop, Modifier.matchParentSize().clip(CircleShape))
        BottomNavigation.NavigationBar(destination, onSelect, h1.h0_2(currentComposer), 0)
    }
}

/** The side tab rail of wide windows: one item per tab, the shown one selected. */
@Composable
internal fun NavigationSideRail(destination: Destination, onSelect: (Destination) -> Unit) {
    NavigationRail {
        for (tab in Destination.entries) {
            val selected = tab == destination
            NavigationRailItem(
                selected = selected,
                onClick = { onSelect(tab) },
                icon = { Icon(painterResource(BottomNavigation.iconRes(tab, selected)), contentDescription = null) },
                label = { Text(tab.label) },
                modifier = Modifier.testTag("nav-tab-" + tab.name),
            )
        }
    }
}
