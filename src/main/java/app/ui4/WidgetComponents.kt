package app.ui4

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit

/**
 * The streak card's parts as its lowered body (StreakWidget) calls them, with the wrapping
 * composer: each hands on to the composable of the build that draws it. A color of 0 is the
 * part's default color.
 */
object WidgetComponents {
    @JvmStatic
    fun SectionTitle(text: String, modifier: Modifier?, color: Long, composer: h1.h0_2, changed: Int, defaults: Int) =
        app.ui4.SectionTitle(text, modifier, color, composer, changed, defaults)

    /** A big value with its [suffix] and its label below: the lowered LabeledValue (PaywallScreens.2's, restarted by TextRowContent). */
    @JvmStatic
    fun ShowDestination(
        value: String, label: String, modifier: Modifier?, color: Long, fontSize: TextUnit, suffix: String?,
        composer: h1.h0_2, changed: Int, defaults: Int,
    ) = LabeledValue(value, label, modifier?.let { x1.q_2.of(it) }, color, fontSize.packed(), suffix, composer, changed, defaults)

    /** A value with its label below: the lowered LabelText (PaywallScreens.6's LabeledValue, restarted by TextLambda). */
    @JvmStatic
    fun ShowUsageBars(value: String, label: String, modifier: Modifier?, color: Long, composer: h1.h0_2, changed: Int) =
        LabelText(value, label, modifier?.let { x1.q_2.of(it) }, color, composer, changed)

    @JvmStatic
    fun drawUsageBars(
        used: Int, saved: Int, modifier: Modifier?, barHeight: Float, color: Long, labels: List<String>?,
        composer: h1.h0_2, changed: Int, defaults: Int,
    ) = app.ui4.drawUsageBars(used, saved, modifier, barHeight, color, labels, composer, changed, defaults)

    /** The card's wide action button: the lowered PaywallButton (style, height and icon where defaults bits 4 to 6 leave them). */
    @JvmStatic
    fun ShowPromo(
        text: String, onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, style: ButtonStyle?, height: Float, icon: Any?,
        composer: h1.h0_2, changed: Int, defaults: Int,
    ) = paywallButton(text, onClick, modifier, enabled, style, height, icon, composer, changed, defaults)

    /** A TextUnit packed as lowered code passes it (its unit in the high word: 1 sp, 2 em; c1.y8_2.unit reads it). */
    private fun TextUnit.packed(): Long =
        (when { isSp -> 1L; isEm -> 2L; else -> 0L } shl 32) or (value.toRawBits().toLong() and 0xFFFFFFFFL)
}
