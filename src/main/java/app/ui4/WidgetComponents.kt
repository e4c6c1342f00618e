package app.ui4

import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import x1.real

/**
 * The streak card's parts as its lowered body (StreakWidget) calls them, with the wrapping
 * composer: each hands on to the composable of the build that draws it. A color of 0 is the
 * part's default color.
 */
object WidgetComponents {
    @JvmStatic
    fun SectionTitle(text: String, modifier: Modifier?, color: Long, composer: h1.h0_2, changed: Int, defaults: Int) =
        app.ui4.SectionTitle(text, modifier, color, composer, changed, defaults)

    /** A big value with its [suffix] and its label below ([LabeledValue] of PaywallScreens.2). */
    @JvmStatic
    fun ShowDestination(
        value: String, label: String, modifier: Modifier?, color: Long, fontSize: TextUnit, suffix: String?,
        composer: h1.h0_2, changed: Int, defaults: Int,
    ) = composer.call {
        LabeledValue(value, label, modifier.real, color.orDefault(MaterialTheme.colorScheme.primary), fontSize, suffix)
    }

    /** A value with its label below ([LabeledValue] of PaywallScreens.6). */
    @JvmStatic
    fun ShowUsageBars(value: String, label: String, modifier: Modifier?, color: Long, composer: h1.h0_2, changed: Int) =
        composer.call { LabeledValue(value, label, modifier.real, color.orDefault(MaterialTheme.colorScheme.onSurface)) }

    @JvmStatic
    fun drawUsageBars(
        used: Int, saved: Int, modifier: Modifier?, barHeight: Float, color: Long, labels: List<String>?,
        composer: h1.h0_2, changed: Int, defaults: Int,
    ) = app.ui4.drawUsageBars(used, saved, modifier, barHeight, color, labels, composer, changed, defaults)

    /** The card's wide action button. */
    @JvmStatic
    fun ShowPromo(
        text: String, onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, icon: Any?, elevation: Float, colors: Any?,
        composer: h1.h0_2, changed: Int, defaults: Int,
    ) = composer.call { Button(onClick, modifier.real, enabled) { Text(text) } }

    @androidx.compose.runtime.Composable
    private fun Long.orDefault(default: Color): Color = if (this == 0L) default else Color(toULong())
}
