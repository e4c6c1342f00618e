/*
 * Draws a phone-screen preview on a full-size Canvas: a lock screen with a lock symbol, the time,
 * the date and two bottom shortcuts, or a home screen with eight tinted app tiles in two rows. The
 * tile helper, the shadowed-text helper and the remembered Paint carry the drawing, and the Paint
 * is mutated on each text call. A circular coloured-shadow Modifier, a theme-colour helper, and an
 * effect that runs a scroll-to-top lambda when the view model reports this destination reselected
 * sit alongside. URLs open through a VIEW intent, and a failed startActivity becomes a message on
 * the view model.
 */
@file:JvmName("PaywallScreensKt")
@file:JvmMultifileClass

package app.ui4

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.text.format.DateFormat
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import cyvinix.wallpaper.one4wall.R
import c1.p

@Composable
fun ClockPanel(enabled: Boolean) {
    val context = LocalContext.current
    // The first entry of the configuration's locale list drives both formats.
    val locale = LocalConfiguration.current.locales.get(0)
    // Formatted once per locale and context, so the shown time keeps the moment of first
    // composition until one of those keys changes.
    val timeText =
        remember(locale, context) {
            // At 14:05 a 24-hour device shows "14:05" and any other shows "2:05", with no AM/PM
            // marker.
            val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm"
            SimpleDateFormat(pattern, locale).format(Date())
        }
    // In an English locale this gives text such as "Mon, Jan 6".
    val dateText = remember(locale) { SimpleDateFormat("EEE, MMM d", locale).format(Date()) }

    // A single Paint is kept across recompositions, and drawShadowedText resets its size, alpha
    // and shadow on every call, so the time's settings never leak into the date.
    val textPaint =
        remember {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                textAlign = Paint.Align.CENTER
                typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            }
        }

    // Eight entries, paired by position with tileTints, because drawIconTile reads both lists with
    // the same index.
    val tileSymbols =
        listOf(
            Icons.Default.Phone,
            me.a0_2.b(),
            me.n_2.a(),
            Icons.Default.Settings,
            Icons.Default.Photo,
            Icons.Default.MusicNote,
            Icons.Default.Place,
            Icons.Default.CalendarMonth,
        )
    val tileIcons =
        tileSymbols.mapTo(ArrayList<VectorPainter>(tileSymbols.size)) { symbol -> rememberVectorPainter(symbol) }
    val lockIcon = rememberVectorPainter(me.l0_2.a())
    val cameraIcon = rememberVectorPainter(me.n_2.a())
    val flashlightIcon = rememberVectorPainter(me.f0_2.a())
    val tileTints =
        listOf(
            ComposeColor(0xFF39AD78),
            ComposeColor(0xFF527BE8),
            ComposeColor(0xFF8A6CD5),
            ComposeColor(0xFF637484),
            ComposeColor(0xFFDD9C47),
            ComposeColor(0xFFCF6687),
            ComposeColor(0xFF4C9DAB),
            ComposeColor(0xFF657ED0),
        )

    Canvas(modifier = Modifier.fillMaxSize()) {
        val width = size.width
        val height = size.height
        // With a width of 1000 px, each shortcut icon is 120 px square.
        val shortcutSize = width * 0.12f
        val shortcutTint = ColorFilter.tint(ComposeColor.White)
        // enabled is true for the home screen: its callers pass destination == Home.
        if (!enabled) {
            // Lock screen preview: lock symbol, clock, date and the two bottom shortcuts
            translate((width - shortcutSize) / 2, height * 0.06f) {
                with(lockIcon) { draw(Size(shortcutSize, shortcutSize), colorFilter = shortcutTint) }
            }
            // Baselines are at 26% and 32% of the height, with the text sized at 12% and 3% of the
            // height. Alpha runs 0–255, so 204 draws the date at about 80%.
            textPaint.drawShadowedText(height, this, width, timeText, height * 0.26f, height * 0.12f, 255)
            textPaint.drawShadowedText(height, this, width, dateText, height * 0.32f, height * 0.03f, 204)
            // The flashlight's left edge sits at 10% of the width, the camera's right edge at 90%,
            // and both bottoms at 90% of the height.
            translate(width * 0.1f, height * 0.9f - shortcutSize) {
                with(flashlightIcon) { draw(Size(shortcutSize, shortcutSize), colorFilter = shortcutTint) }
            }
            translate(width * 0.9f - shortcutSize, height * 0.9f - shortcutSize) {
                with(cameraIcon) { draw(Size(shortcutSize, shortcutSize), colorFilter = shortcutTint) }
            }
        } else {
            // Home screen preview: two rows of four app tiles
            val tileSize = width * 0.16f
            // Five equal gaps surround four tiles. At a width of 1000, a tile is 160 and a gap is
            // (1000 − 640) / 5 = 72, so index 5 (column 1, row 1) lands at left 304 and top
            // 0.62·height + 232.
            val gap = (width - tileSize * 4) / 5
            for (index in tileIcons.indices) {
                drawIconTile(
                    tileTints,
                    tileIcons,
                    index,
                    gap + index % 4 * (tileSize + gap),
                    height * 0.62f + index / 4 * (tileSize + gap),
                    tileSize,
                )
            }
        }
    }
}

/** ClockPanel as lowered code calls it, with the wrapping composer; ToggleContent restarts it. */
fun ClockPanel(enabled: Boolean, composer: h1.h0_2, changed: Int) {
    val real = composer.composer.startRestartGroup(1131179875)
    h1.h0_2(real).call { ClockPanel(enabled) }
    // endRestartGroup returns null when the group read no state, and then no restart lambda is
    // registered.
    real.endRestartGroup()?.updateScope { next, _ -> ToggleContent(changed, enabled).invoke(h1.h0_2(next), 0) }
    composer.sync()
}

@Composable
fun schemeColorWithAlpha(alpha: Float): ComposeColor = MaterialTheme.colorScheme.p.copy(alpha = alpha)

fun DrawScope.drawIconTile(
    colors: List<ComposeColor>,
    icons: ArrayList<VectorPainter>,
    index: Int,
    left: Float,
    top: Float,
    tileSize: Float,
) {
    // A 160 px tile gets corners of about 46 px.
    val radius = tileSize * 0.29f
    drawRoundRect(
        color = colors[index],
        topLeft = Offset(left, top),
        size = Size(tileSize, tileSize),
        cornerRadius = CornerRadius(radius, radius),
    )

    // An inset of 22% plus an icon of 56% leaves 22% on the far side, so the icon sits centred in
    // the tile.
    val inset = tileSize * 0.22f
    translate(left + inset, top + inset) {
        val icon = icons[index]
        val iconSize = tileSize * 0.56f
        with(icon) {
            draw(Size(iconSize, iconSize), colorFilter = ColorFilter.tint(ComposeColor.White))
        }
    }
}

fun Modifier.glow(
    color: ComposeColor,
    radius: Dp = 18.dp,
): Modifier = shadow(radius, CircleShape, ambientColor = color, spotColor = color)

fun Paint.drawShadowedText(
    scale: Float,
    scope: DrawScope,
    width: Float,
    text: String,
    y: Float,
    size: Float,
    alpha: Int,
) {
    // These settings mutate the receiver and persist after the call.
    textSize = size
    this.alpha = alpha
    // With a scale of 2000, the blur is 24 px and the shadow drops 8 px in translucent black.
    setShadowLayer(0.012f * scale, 0f, scale * 0.004f, Color.argb(100, 0, 0, 0))
    // Text is drawn through the platform canvas so the Paint's shadow layer applies. Centring at
    // width / 2 relies on the caller's CENTER alignment, and y is the baseline.
    scope.drawContext.canvas.nativeCanvas.drawText(text, width / 2, y, this)
}

@Composable
fun scrollToTopOnDestination(
    vm: WallpaperCatalogViewModel,
    destination: Destination,
    scrollToTop: suspend () -> Unit,
) {
    // The effect below keeps running and calls the latest lambda without restarting.
    val currentScrollToTop by rememberUpdatedState(scrollToTop)

    // A change of vm or destination cancels the old collection and starts a new one.
    LaunchedEffect(vm, destination) {
        // Scroll back to the top whenever this destination is selected again
        vm.reselectedDestinations.collect { reselected ->
            if (reselected == destination) {
                currentScrollToTop()
            }
        }
    }
}

fun openUrl(
    context: Context,
    url: String,
    vm: WallpaperCatalogViewModel,
) {
    // Uri.parse does not validate the string, so an unusable URL surfaces through launchIntent's
    // failure path.
    launchIntent(context, Intent("android.intent.action.VIEW", Uri.parse(url)), vm)
}

/** [openUrl] under the name a link's click handler (LinkClickHandler kind 0) calls it, with its activity as the context. */
fun openLink(host: d.l_2, url: String, vm: WallpaperCatalogViewModel) = openUrl(host, url, vm)

fun launchIntent(
    context: Context,
    intent: Intent,
    vm: WallpaperCatalogViewModel,
) {
    // Any Throwable from startActivity, such as ActivityNotFoundException when no app can handle
    // the intent, is caught and turned into a message instead of propagating.
    runCatching { context.startActivity(intent) }
        .onFailure {
            vm.showMessage(context.getString(R.string.open_no_app))
        }
}
