@file:JvmName("PaywallScreensKt")
@file:JvmMultifileClass

package app.ui4

import app.wallpaper5.WallpaperDestination
import cyvinix.wallpaper.one4wall.R
import x1.real

// The settings rows, the destination picker's labels, the detail's overlays and the paywall's
// benefits as the first commit's restart lambdas call them (an explicit composer).

/** The streak row ([StreakToPro]), as ActionContentLambda (kind 1) draws it. */
fun StreakToPro(selected: Boolean, onClick: Function0<*>, subtitle: String, c: h1.h0_2, changed: Int) =
    c.call { StreakToPro(selected, { onClick.invoke() }, subtitle) }

/** The settings row to the widgets page, titled [label], as ActionContentLambda (kind 0) draws it. */
fun widgetSettingsScreen(selected: Boolean, onClick: Function0<*>, label: String, c: h1.h0_2, changed: Int) =
    c.call { SettingResourceRow(label, R.drawable.ic_v4_widget, selected) { onClick.invoke() } }

/** A destination's name ([wallpaperDestinationLabel]), as HomeScreenLambda reads it. */
fun destinationLabel(destination: WallpaperDestination?, c: h1.h0_2): String {
    var label = ""
    c.call { label = wallpaperDestinationLabel(destination ?: WallpaperDestination.Home) }
    return label
}

/** The depth badge ([showDepthSetting]), as SlotRenderer (kind 2) draws it. */
fun showDepthSetting(modifier: x1.q_2?, c: h1.h0_2, changed: Int) = c.call { showDepthSetting(modifier.real) }

/** The locked preview ([showLockedPreview]), as SlotRenderer (kind 1) draws it. */
fun showLockedPreview(modifier: x1.q_2?, c: h1.h0_2, changed: Int) = c.call { showLockedPreview(modifier.real) }

/**
 * The benefits list ([showBenefits]), as FlagRenderAction replays it: bit 0 of [defaults] leaves
 * [limit] at its default, bit 2 [skip].
 */
fun showBenefits(limit: Int, compact: Boolean, skip: Int, c: h1.h0_2, changed: Int, defaults: Int) = c.call {
    showBenefits(if (defaults and 1 != 0) 0 else limit, compact, if (defaults and 4 != 0) 0 else skip)
}

/** [UsageBars] as lowered code calls it (StreakWidget, ContentLayout's restart); a color of 0 is the primary color. */
fun drawUsageBars(
    used: Int, saved: Int, modifier: androidx.compose.ui.Modifier?, barHeight: Float, color: Long, labels: List<*>?,
    composer: h1.h0_2, changed: Int, defaults: Int,
) = composer.call {
    val barColor = if (color == 0L) androidx.compose.material3.MaterialTheme.colorScheme.primary else androidx.compose.ui.graphics.Color(color.toULong())
    UsageBars(used, saved, modifier.real, androidx.compose.ui.unit.Dp(barHeight), barColor, labels.orEmpty().map { it.toString() })
}
