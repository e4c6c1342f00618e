package app.ui4

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.CircleShape

/** The bottom tab bar of compact windows, over a blurred copy of the content when [backdrop] is set. */
@Composable
internal fun NavigationBottomPill(destination: Destination, onSelect: (Destination) -> Unit, backdrop: BackdropSource?, modifier: Modifier) {
    Box(modifier) {
        BlurredBackdrop(backdrop, Modifier.matchParentSize().clip(CircleShape))
        BottomNavigation.NavigationBar(destination, onSelect, h1.h0_2(currentComposer), 0)
    }
}
