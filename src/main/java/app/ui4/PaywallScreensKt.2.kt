/*
 * Builds the shared pieces of the settings screens in Compose: a bordered rounded card, a
 * scrollable page with a title or back-button header, and clickable list rows. ActionRow and
 * IconActionRow both hand off to ListItem. They differ in how the leading icon is given and in
 * which colour fills its circle when the row is selected. SettingsSection owns its scroll state
 * and, when given a view model, registers a scroll-to-top for the Settings destination through
 * scrollToTopOnDestination.
 */
@file:JvmName("PaywallScreensKt")
@file:JvmMultifileClass

package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Wraps its content in a full-width surface with 28dp corners, the surface colour and
 * cardBorder(), despite what its name suggests.
 */
@Composable
fun drawDivider(content: @Composable ColumnScope.() -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(28.dp),
        color = MaterialTheme.colorScheme.surface,
        border = cardBorder(),
    ) {
        // The Column has no spacing, so rows such as ListItem sit flush against each other inside
        // the card.
        Column(content = content)
    }
}

@Composable
fun SettingsSection(
    title: String,
    aboveBottomBar: Boolean,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    vm: WallpaperCatalogViewModel? = null,
    scrollTag: String = "settings-scroll",
    content: @Composable ColumnScope.() -> Unit,
) {
    // The same state drives verticalScroll and the scroll-to-top callback below, so the animation
    // moves the list the user actually sees.
    val scrollState = rememberScrollState()
    // Without a view model no scroll-to-top hook is registered, but the page still scrolls
    // normally.
    if (vm != null) {
        scrollToTopOnDestination(vm, Destination.Settings) { scrollState.animateScrollTo(0) }
    }
    Box(modifier = modifier.fillMaxSize()) {
        // widthIn comes before fillMaxWidth, so the column fills the width only up to 760dp. A
        // 400dp window gives 400dp, and a 1000dp window gives 760dp placed at the Box's default
        // top-start. The padding comes after verticalScroll, so it pads the scrolled content
        // rather than the viewport.
        Column(
            modifier = Modifier
                .widthIn(max = 760.dp)
                .fillMaxWidth()
                .testTag(scrollTag)
                .verticalScroll(scrollState)
                // Leave room for the bottom bar when it is shown, otherwise a fixed margin.
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    bottom = if (aboveBottomBar) bottomBarPadding() else 32.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(18.dp),
        ) {
            // With no back handler the plain ScreenHeader is used; otherwise a row with a 42dp
            // circle back button and the title is drawn instead.
            if (onBack == null) {
                ScreenHeader(title)
            } else {
                Row(
                    modifier = Modifier.padding(top = 20.dp).heightIn(min = 46.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CircleButton(onClick = onBack, size = 42.dp) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                    Text(title, style = MaterialTheme.typography.headlineSmall)
                }
            }
            content()
        }
    }
}

/**
 * Takes a drawable resource for its icon and sets lightIconBackground, so a selected row puts the
 * untinted icon on primaryContainer instead of full primary.
 */
@Composable
fun ActionRow(
    title: String,
    iconRes: Int,
    subtitle: String? = null,
    enabled: Boolean = true,
    selected: Boolean = false,
    opensExternally: Boolean = false,
    onClick: () -> Unit,
) {
    ListItem(
        title = title,
        subtitle = subtitle,
        enabled = enabled,
        selected = selected,
        opensExternally = opensExternally,
        onClick = onClick,
        lightIconBackground = true,
    ) {
        Icon(painterResource(iconRes), contentDescription = null)
    }
}

/**
 * A selected row here gets a full primary circle, so the icon switches to onPrimary to stay
 * visible. Unselected rows tint it primary on the low container colour.
 */
@Composable
fun IconActionRow(
    title: String,
    icon: ImageVector,
    subtitle: String? = null,
    enabled: Boolean = true,
    selected: Boolean = false,
    opensExternally: Boolean = false,
    onClick: () -> Unit,
) {
    ListItem(
        title = title,
        subtitle = subtitle,
        enabled = enabled,
        selected = selected,
        opensExternally = opensExternally,
        onClick = onClick,
    ) {
        Icon(
            icon,
            contentDescription = null,
            tint = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.primary,
        )
    }
}

/**
 * Lays out a full-width row: a 38dp icon circle, the title with an optional subtitle, and a
 * trailing icon on unselected rows. enabled only turns the click handling on or off.
 */
@Composable
fun ListItem(
    title: String,
    subtitle: String?,
    enabled: Boolean,
    selected: Boolean,
    opensExternally: Boolean,
    onClick: () -> Unit,
    lightIconBackground: Boolean = false,
    leading: @Composable () -> Unit,
) {
    // Highlight the currently selected option without changing row paddings.
    val selectionBackground = if (selected) {
        Modifier.background(MaterialTheme.colorScheme.primary.copy(alpha = 0.1f))
    } else {
        Modifier
    }
    // The padding is applied after clickable, so the whole 60dp-minimum row, padding included,
    // responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(selectionBackground)
            .clickable(enabled = enabled, onClick = onClick)
            .heightIn(min = 60.dp)
            .padding(horizontal = 18.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Three cases: selected with a light background gives primaryContainer, selected otherwise
        // gives primary, and unselected gives surfaceContainerLow.
        val iconBackground = if (selected && lightIconBackground) {
            MaterialTheme.colorScheme.primaryContainer
        } else if (selected) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.surfaceContainerLow
        }
        Box(
            modifier = Modifier.size(38.dp).clip(CircleShape).background(iconBackground),
            contentAlignment = Alignment.Center,
        ) {
            leading()
        }
        // weight(1f) gives the text all the space that is left, which pushes the trailing icon to
        // the end edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            if (subtitle != null) {
                Text(
                    subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // The selected row shows no trailing icon.
        if (!selected) {
            // Rows that open externally show me.z8_2.a() at 18dp; all other unselected rows show
            // me.y8_2.a() at 24dp.
            Icon(
                if (opensExternally) me.z8_2.a() else me.y8_2.a(),
                contentDescription = null,
                modifier = Modifier.size(if (opensExternally) 18.dp else 24.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
