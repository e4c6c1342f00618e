@file:JvmName("PaywallScreensKt")
@file:JvmMultifileClass

package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import x1.map
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import cyvinix.wallpaper.one4wall.R
import x1.real

// The settings' parts as the lowered widget screens call them (an explicit composer).

/** A row that reaches [padding] dp past its parent on both sides, so that it scrolls to the edges. */
fun rowPadding(modifier: Modifier, padding: Float): x1.q_2 = modifier.map {
    layout { measurable, constraints ->
        val extra = (padding * 2).dp.roundToPx()
        val wide = if (constraints.hasBoundedWidth) constraints.copy(maxWidth = constraints.maxWidth + extra) else constraints
        val placeable = measurable.measure(wide)
        layout((placeable.width - extra).coerceAtLeast(0), placeable.height) { placeable.place(-extra / 2, 0) }
    }
}

/** cardBorder(alphaScale), or its default scale where bit 0 of [defaults] is set. */
fun cardBorder(alphaScale: Float, c: h1.h0_2, defaults: Int): y.BorderValues {
    var out: y.BorderValues? = null
    c.call { val border = if (defaults and 1 != 0) cardBorder() else cardBorder(alphaScale); out = y.BorderValues(border.width.value, border.brush) }
    return out!!
}

/** SegmentedSelector with the change handed on as a plain function. */
fun <T> optionSelector(options: ArrayList<Pair<T, String>>, selected: T, onSelect: (Any?) -> Any?, modifier: Modifier, c: h1.h0_2, changed: Int, defaults: Int) =
    c.call { SegmentedSelector(options, selected, { onSelect(it) }, modifier) }

/** A group of setting rows on one card. */
fun settingsGroup(content: r1.d_2, c: h1.h0_2, changed: Int) = c.call {
    val shape = RoundedCornerShape(20.dp)
    val border = cardBorder()
    Column(
        Modifier.fillMaxWidth().clip(shape).background(MaterialTheme.colorScheme.surfaceContainerLow)
            .border(border.width, border.brush, shape).padding(horizontal = 16.dp, vertical = 4.dp),
    ) { content.c0() }
}

/** A round back button with [icon], [size] dp wide, as lowered screens place it in their top row. */
fun BackIconButton(onClick: Function0<*>, modifier: Modifier?, size: Float, enabled: Boolean, color: Long, icon: ImageVector, c: h1.h0_2, changed: Int, defaults: Int) = c.call {
    IconButton({ onClick.invoke() }, modifier.real.size(size.dp), enabled) {
        Icon(icon, stringResource(R.string.onboarding_back), tint = if (color == 0L) LocalContentColor.current else Color(color.toULong()))
    }
}

/** [modifier] with a glow of [color] around it: a shadow [elevation] dp deep on a shape rounded by [corner] dp. */
fun glowModifier(modifier: Modifier?, color: Long, elevation: Int, corner: Int): x1.q_2 =
    x1.q_2.of(modifier.real.shadow(elevation.dp, RoundedCornerShape(corner.dp), ambientColor = Color(color.toULong()), spotColor = Color(color.toULong())))

/**
 * The first commit's [PaywallButton] labelled [label], as lowered screens draw their main actions:
 * [enabled], [style], [height] dp high and the leading [icon] unless defaulted (bits 3, 4, 5, 6: enabled, primary, 54 dp, none).
 */
fun paywallButton(label: String, onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, style: ButtonStyle?, height: Float, icon: Any?, c: h1.h0_2, changed: Int, defaults: Int) = c.call {
    PaywallButton(
        label, { onClick.invoke() }, modifier.real, enabled || defaults and 8 != 0, if (defaults and 16 != 0) ButtonStyle.Primary else style ?: ButtonStyle.Primary,
        if (defaults and 32 != 0) 54.dp else height.dp, if (defaults and 64 != 0) null else (icon as? r1.d_2)?.c0,
    )
}

/** The primary button as lowered frames call it, with the other composer type: [paywallButton]. */
fun PrimaryButton(label: String, onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, style: ButtonStyle?, height: Float, icon: Any?, c: app.dispatch2.Composer, changed: Int, defaults: Int) =
    paywallButton(label, onClick, modifier, enabled, style, height, icon, c as h1.h0_2, changed, defaults)

/**
 * [SettingsCard] (PaywallScreens.6) as lowered code calls it under other names: each argument where defaults bits 1 to 7
 * leave it, the accent colour boxed ([e2.z_2] or a Color), the content over the card's column.
 */
fun settingsCard(
    modifier: Modifier?, accent: Any?, glow: Alignment?, shape: Shape?, onClick: Function0<*>?, enabled: Boolean, container: Long,
    padding: PaddingValues?, content: @Composable ColumnScope.() -> Unit, c: h1.h0_2, defaults: Int,
) = c.call {
    SettingsCard(
        modifier.real, (accent as? e2.z_2)?.color ?: accent as? Color, if (defaults and 4 != 0) Alignment.TopStart else glow!!,
        if (defaults and 8 != 0) RoundedCornerShape(28) else shape!!, onClick?.takeIf { defaults and 16 == 0 }?.let { { it.invoke() } },
        enabled || defaults and 32 != 0, if (defaults and 64 != 0) MaterialTheme.colorScheme.surface else Color(container.toULong()),
        if (defaults and 128 != 0) PaddingValues(22.dp) else padding!!, content,
    )
}

/**
 * A label over its description ([LabeledValue] of PaywallScreens.6), lowered: a color of 0 is the
 * default; its restart block (TextLambda) draws it again with the same arguments.
 */
@Suppress("UNCHECKED_CAST")
fun LabelText(label: String, description: String, modifier: x1.q_2?, color: Long, c: h1.h0_2, changed: Int) {
    c.d0(-1390617260)
    c.call { LabeledValue(label, description, modifier.real, if (color == 0L) MaterialTheme.colorScheme.onSurface else Color(color.toULong())) }
    c.t()?.d = TextLambda(label, description, modifier, color, changed) as Function2<h1.h0_2, Int, Any?>
}

/**
 * A big value with its [suffix] and its label below ([LabeledValue] of PaywallScreens.2), lowered in
 * the third naming: [color] packed, [fontSize] a packed TextUnit, [suffix] null where defaults bit 5
 * is set; its restart block (TextRowContent) draws it again with the same arguments.
 */
@Suppress("UNCHECKED_CAST")
fun LabeledValue(
    value: String, label: String, modifier: app.modifier.Modifier?, color: Long, fontSize: Long, suffix: String?,
    c: app.dispatch2.Composer, changed: Int, defaults: Int,
) {
    val composer = (c as h1.h0_2).d0(1783004620)
    composer.call { LabeledValue(value, label, (modifier as Modifier?).real, Color(color.toULong()), c1.y8_2.unit(fontSize), suffix.takeIf { defaults and 32 == 0 }) }
    composer.t()?.d = TextRowContent(value, label, modifier, color, fontSize, suffix, changed, defaults) as Function2<h1.h0_2, Int, Any?>
}
