package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui4.ButtonScreens
import app.ui4.ButtonStyle
import app.ui4.WallpaperCatalogViewModel
import app.wallpaper.ChipItem
import cyvinix.wallpaper.one4wall.R
import x1.real

/** The wallpaper parts that ComposeLambda's lowered cards call: a link chip and a wallpaper's image. */
object WallpaperComponents {
    @JvmStatic fun TagChip(item: ChipItem, onClick: () -> Unit, composer: h1.h0_2, changed: Int) = composer.call {
        AssistChip(onClick = onClick, label = { Text(item.label) }, modifier = Modifier.testTag("chip-${item.label}"))
    }

    /** The image at [aspect], around its focal point, fading in over [crossfadeMillis]; the other values keep their defaults. */
    @JvmStatic fun WallpaperImage(
        url: String, aspect: Float, modifier: Modifier?, focusX: Float, focusY: Float, offsetX: Float, offsetY: Float,
        zoom: Float, onLoaded: Any?, crossfadeMillis: Int, animated: Boolean, placeholder: Any?, error: Any?,
        composer: h1.h0_2, changed: Int, changed1: Int, defaults: Int,
    ) = composer.call { app.ui4.WallpaperImage(url, aspect, modifier.real, focusX, focusY, crossfadeMillis, animated) }
}

/** The app's shared parts as the lowered cards and settings rows call them. */
object AppComponents {
    @JvmStatic fun OverlayTitle(title: String, modifier: Modifier?, color: Long, composer: h1.h0_2, changed: Int, defaults: Int) = composer.call {
        Text(title, modifier.real, color = Color(color.toULong()), style = MaterialTheme.typography.labelLarge)
    }

    /** A small label on a coloured pill; a colour of 0 takes the theme's primary colours. */
    @JvmStatic fun Badge(text: String, modifier: Modifier?, background: Long, content: Long, icon: Any?, composer: h1.h0_2, changed: Int, defaults: Int) = composer.call {
        val bg = if (background == 0L) MaterialTheme.colorScheme.primary else Color(background.toULong())
        val fg = if (content == 0L) MaterialTheme.colorScheme.onPrimary else Color(content.toULong())
        Text(text, modifier.real.background(bg, RoundedCornerShape(50)).padding(horizontal = 8.dp, vertical = 3.dp), color = fg, style = MaterialTheme.typography.labelSmall)
    }

    /** The glass pane's tint at [alpha], as a packed colour. */
    @JvmStatic fun glassTint(alpha: Float, composer: h1.h0_2): Long = Color.Black.copy(alpha = alpha).value.toLong()

    /** The glass edge: its width (a) and brush (b). */
    class Border(@JvmField val a: Float, @JvmField val b: Brush)

    @JvmStatic fun glassBorder(width: Float, composer: h1.h0_2, changed: Int): Border =
        ButtonScreens.glassBorder(width).let { Border(width, it.brush) }

    /** A settings row; a disabled row does nothing on click. */
    @JvmStatic fun SettingsItem(
        title: String, iconRes: Int, subtitle: String?, enabled: Boolean, selected: Boolean, danger: Boolean,
        onClick: () -> Unit, composer: h1.h0_2, changed: Int, defaults: Int,
    ) = composer.call { app.ui4.SettingsItem(title, iconRes, selected, if (enabled) onClick else ({})) }

    @JvmStatic fun SettingsCard(content: r1.d_2, composer: h1.h0_2, changed: Int) = composer.call {
        app.ui4.SettingsCard(Modifier, content = content.c1<ColumnScope>())
    }

    /** The lowered SettingsCard (Generate's running job): [app.ui4.settingsCard]. */
    @JvmStatic fun card(
        modifier: Modifier?, accent: e2.z_2?, glow: Alignment?, shape: Any?, onClick: Any?, enabled: Boolean, container: Long,
        padding: e0.t1_2?, content: r1.d_2, composer: h1.h0_2, changed: Int, defaults: Int,
    ) = app.ui4.settingsCard(modifier, accent, glow, shape as Shape?, onClick as Function0<*>?, enabled, container, padding, content.c1(), composer, defaults)

    /** The round glass icon button (GlassIconButton, the lowered CircleButton). */
    @JvmStatic fun iconButton(
        onClick: () -> Unit, modifier: Modifier?, size: Float, enabled: Boolean, containerColor: Long, content: r1.d_2,
        composer: h1.h0_2, changed: Int, defaults: Int,
    ) = app.ui4.GlassIconButton(onClick, modifier, size, enabled, containerColor, content, composer, changed, defaults)

    /** The app's wide button (PaywallButton) with its defaults where the bits say so: enabled, style, height, leading. */
    @JvmStatic fun actionButton(
        text: String, onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, style: ButtonStyle?, height: Float,
        leading: r1.d_2?, composer: h1.h0_2, changed: Int, defaults: Int,
    ) = app.ui4.paywallButton(text, onClick, modifier, enabled, style, height, leading, composer, changed, defaults)
}

/** Fixed content of ComposeLambda's rows: the clip tile's play button, the hide item's text and icon. */
object ScreenLambdas {
    @JvmField val buttonContent: @Composable RowScope.() -> Unit = { Icon(Icons.Filled.PlayArrow, null) }
    @JvmField val hideWallpaperText = r1.d_2(0, { c: Any?, _: Any? -> (c as h1.h0_2).call { Text(stringResource(R.string.hide_wallpaper)) } }, true)
    @JvmField val hideWallpaperIcon = r1.d_2(0, { c: Any?, _: Any? -> (c as h1.h0_2).call { Icon(Icons.Filled.VisibilityOff, null) } }, true)
}

/** A text line as lowered content (kind 8: an aspect ratio's label). */
class TextContent(private val text: String, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (composer as h1.h0_2).call { Text(text) }
        return Unit
    }
}

/** The chips' click lambdas; kind 2 opens a chip's link through the view model. */
class OnboardingPlanCards(private val source: WallpaperCatalogViewModel, private val item: ChipItem, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 2) source.openLink(item.link)
    }
}
