/*
 * Builds the widget settings screen. widgetPreview lays out a rounded gradient card holding the
 * widget bitmap, adds the style section and (except for Daily) the font section through
 * SectionContent, then gathers the kind's on/off toggles into a settingsGroup. choiceRow and
 * section are shared helpers that fold their parameter checks into a dirty mask. Each skips its
 * body through S/V when the mask reports nothing changed, and ends by storing its arguments in a
 * ChoiceRowUpdate, SectionUpdate or WidgetPreviewUpdate on the d of t(). Change handlers are
 * SettingChangeHandler objects, kept from P() until their inputs differ.
 */
package widget

import android.content.Context
import android.graphics.Bitmap
import app.ui2.p1_2
import app.ui2.q1_2
import app.ui2.r9_2
import app.ui2.s9_2
import app.ui2.y8_2
import callbacks.ChoiceRowUpdate
import e0.c2_2
import app.dispatch2.h0_2
import lambdas.ChoiceLambda
import lambdas.PreviewLambda
import lambdas.WidgetPreviewUpdate
import cyvinix.wallpaper.one4wall.R
import app.ui4.LocalizedStrings
import ui.NodeUpdates
import app.ui4.cardBorder
import app.ui4.optionSelector
import app.ui4.rowPadding
import app.ui4.settingsGroup
import ui.SectionUpdate
import ui.TrialList
import y2.i0_2
import y2.k0_2

object WidgetScreens {

    /**
     * Lays out a padded, tagged row of choices. Each parameter adds one of two bits to the mask:
     * items adds 4 or 2, selected adds 32 or 16, and change adds 2048 or 1024.
     */
    @JvmStatic
    fun choiceRow(
        items: ArrayList<*>,
        selected: String,
        tag: String,
        change: (Any?) -> Any?,
        composer: h0_2,
        flags: Int,
    ) {
        composer.d0(-1424517785)
        val dirty = flags or (if (composer.h(items)) 4 else 2) or (if (composer.f(selected)) 32 else 16) or
            (if (composer.h(change)) 2048 else 1024)
        // 0x493 is 1171, which is bits 1, 2, 16, 128 and 1024. The mask equals 1170 only when all
        // three parameters reported unchanged (2, 16 and 1024), bit 128 came in through flags and
        // bit 1 is clear. Only then is the body skipped via V().
        if (composer.S(dirty and 1, (dirty and 0x493) != 1170)) {
            val padding = 20f
            // With tag font, the row's tag becomes widget-font-row. The same 20f serves as both
            // row padding and content padding.
            val modifier = i0_2.v(rowPadding(x1.n_2.a, padding), "widget-$tag-row")
            val spacing = e0.i_2.g(8f)
            val contentPadding = e0.c_2.e(2, padding)
            // The content lambda is rebuilt when h reports a different items, or when selected or
            // change carry their changed bits (32 within 0x70, 2048 within 0x1c00). A rebuilt
            // lambda captures the current items, selected, change and tag.
            val invalid = composer.h(items) or ((dirty and 0x70) == 32) or ((dirty and 0x1c00) == 2048)
            var content = composer.P()
            if (invalid || content === h1.k.a) {
                content = ChoiceLambda(items, selected, change, tag, 9)
                composer.m0(content)
            }
            ne.p0_2.b(
                modifier, null, contentPadding, spacing, null, null, false, null,
                content as (Any?) -> Any?, composer, 24960, 490,
            )
        } else composer.V()
        // The original flags, not dirty, are stored with the arguments.
        composer.t()?.d = ChoiceRowUpdate(items, selected, tag, change, flags)
    }

    /**
     * Uppercases the title, so Style becomes STYLE, and draws it with letter spacing 1.2 over the
     * style read through j(s9_2.a). It then invokes content with flags 54 inside the layout built
     * from e0.x_2.a with 10f spacing. The title adds 4 or 2 to the mask. The body is skipped when
     * the title is unchanged, bit 16 came in through flags and bit 1 is clear, so masked with 0x13
     * the result is 18.
     */
    @JvmStatic
    fun section(title: String, content: r1.d_2, composer: h0_2, flags: Int) {
        composer.d0(-513283811)
        val dirty = flags or (if (composer.f(title)) 4 else 2)
        if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
            val measurePolicy = e0.x_2.a(e0.i_2.g(10f), x1.b_2.M, composer, 6)
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val modifier = x1.a_2.c(composer, x1.n_2.a)
            val factory = x2.g.b
            // f0 pairs with the p(true) after content. Between them, S chooses between k(factory)
            // and p0(). Four L calls and one H call then apply the measure policy, local map, key
            // hash and modifier in a fixed order.
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            h1.q_2.L(composer, measurePolicy, x2.g.f)
            h1.q_2.L(composer, localMap, x2.g.e)
            h1.q_2.L(composer, keyHash, x2.g.g)
            h1.q_2.H(composer, x2.g.h)
            h1.q_2.L(composer, modifier, x2.g.d)
            val upperTitle = title.uppercase()
            val baseStyle = (composer.j(s9_2.a) as r9_2).o
            val letterSpacing = pi.a_2.a(1.2)
            val style = i3.l0_2.a(baseStyle, 0L, 0L, m3.u_2.G, null, letterSpacing, 0L, null, 16777083)
            y8_2.b(
                upperTitle, null, (composer.j(q1_2.a) as p1_2).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                style, composer, 0, 0, 131066,
            )
            content.invoke(e0.ColumnScopeInstance.a, composer, 54)
            composer.p(true)
        } else composer.V()
        composer.t()?.d = SectionUpdate(title, content, flags)
    }

    /** [widgetPreview] as the settings' widget rows (app.onboarding.SettingsContent kind 5) call it. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun WidgetOptions(kind: WidgetKind, settings: WidgetSettings, change: Function1<Any?, Any?>, composer: h0_2, flags: Int) =
        widgetPreview(kind, settings, change as (WidgetSettings) -> Unit, composer, flags)

    /**
     * In the mask, the kind ordinal adds 4 or 2, settings adds 32 or 16, and change adds 256 or
     * 128. 0x93 is 147, so when all three are unchanged (2 + 16 + 128 = 146) and bit 1 is clear,
     * the whole screen is skipped via V().
     */
    @JvmStatic
    fun widgetPreview(kind: WidgetKind, settings: WidgetSettings, change: (WidgetSettings) -> Unit, composer: h0_2, flags: Int) {
        composer.d0(1919873176)
        val dirty = flags or (if (composer.d(kind.ordinal)) 4 else 2) or (if (composer.f(settings)) 32 else 16) or
            (if (composer.h(change)) 256 else 128)
        if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
            val context = composer.j(k0_2.b) as Context
            val size = kind.size
            val contextChanged = composer.h(context)
            val settingsBits = dirty and 0x70
            // The preview loader is rebuilt when kind's bits read 4, when settings' bits read 32,
            // or when h reports a different context or size. A kept loader still holds the old
            // settings and kind.
            val loaderInvalid = ((dirty and 0xe) == 4) or (contextChanged or (settingsBits == 32) or composer.h(size))
            var loader = composer.P()
            val empty = h1.k.a
            if (loaderInvalid || loader === empty) {
                loader = PreviewLambda(context, settings, size, kind, null, 13)
                composer.m0(loader)
            }
            // Shifting by 3 moves kind's bits from 0xe to 0x70 and settings' bits from 0x70 to
            // 0x380. A changed kind (4) therefore reaches D as 32, and changed settings (32) reach
            // it as 256, with 6 added.
            val shifted = dirty shl 3
            val preview = h1.q_2.D(
                kind, settings, loader as Function2<Any?, Any?, Any?>, composer,
                (shifted and 0x380) or ((shifted and 0x70) or 6),
            )
            // Three nested layouts follow: this outer one with 16f spacing, the card box and the
            // preview box. Each repeats the f0, then k-or-p0, then L/H sequence. They close in
            // reverse through the two p(true) calls after the bitmap and the final p(true) of the
            // body.
            val columnPolicy = e0.x_2.a(e0.i_2.g(16f), x1.b_2.M, composer, 6)
            val columnKeyHash = composer.T.hashCode()
            val columnLocalMap = composer.l()
            val base = x1.n_2.a
            val columnModifier = x1.a_2.c(composer, base)
            val factory = x2.g.b
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = x2.g.f
            h1.q_2.L(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = x2.g.e
            h1.q_2.L(composer, columnLocalMap, setLocalMap)
            val setKeyHash = x2.g.g
            h1.q_2.L(composer, columnKeyHash, setKeyHash)
            val applyKeyHash = x2.g.h
            h1.q_2.H(composer, applyKeyHash)
            val setModifier = x2.g.d
            h1.q_2.L(composer, columnModifier, setModifier)
            // The card gets 190f through c2_2.h, a gradient of three fixed colors and a border
            // from cardBorder. The same 28f corner is used for both the clip and the outline.
            val cardSize = c2_2.h(c2_2.e(base, 1.0f), 190f, 0.0f, 2)
            val corner = 28f
            val clipped = b2.h_2.b(cardSize, m0.e_2.a(corner))
            val gradientColors = listOf(
                e2.z_2(e2.k0_2.d(4280955190L)),
                e2.z_2(e2.k0_2.d(4279309850L)),
                e2.z_2(e2.k0_2.d(4281937963L)),
            )
            val withBackground = y.o_2.f(clipped, e2.o0_2(gradientColors, null, 0L, 9187343241974906880L))
            val border = cardBorder(0.0f, composer, 1)
            val shape = m0.e_2.a(corner)
            val boxModifier = e0.c_2.z(y.o_2.j(withBackground, border.a, border.b, shape), 22f)
            val center = x1.b_2.e
            val boxPolicy = e0.p_2.d(center, false)
            val boxKeyHash = composer.T.hashCode()
            val boxLocalMap = composer.l()
            val boxMaterialized = x1.a_2.c(composer, boxModifier)
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            h1.q_2.L(composer, boxPolicy, setMeasurePolicy)
            h1.q_2.L(composer, boxLocalMap, setLocalMap)
            // In the inner layouts, the key hash step goes through NodeUpdates.setKeyHash. It uses
            // the same setter and apply functions that the outer layout calls directly.
            NodeUpdates.setKeyHash(boxKeyHash, composer, setKeyHash, composer, applyKeyHash)
            h1.q_2.L(composer, boxMaterialized, setModifier)
            // The aspect ratio is size.width / size.height, so a size of 400 by 200 gives 2.
            val previewModifier = i0_2.v(e0.c_2.j(c2_2.e(base, 1.0f), size.width / size.height), "widget-preview")
            val previewPolicy = e0.p_2.d(center, false)
            val previewKeyHash = composer.T.hashCode()
            val previewLocalMap = composer.l()
            val previewMaterialized = x1.a_2.c(composer, previewModifier)
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            h1.q_2.L(composer, previewPolicy, setMeasurePolicy)
            h1.q_2.L(composer, previewLocalMap, setLocalMap)
            NodeUpdates.setKeyHash(previewKeyHash, composer, setKeyHash, composer, applyKeyHash)
            h1.q_2.L(composer, previewMaterialized, setModifier)
            // Until the value of preview is a Bitmap, nothing is drawn inside the card. Both
            // branches still make one b0 call and one p(false) call, with different keys.
            val bitmap = preview.value as Bitmap?
            if (bitmap == null) {
                composer.b0(729879789)
                composer.p(false)
            } else {
                composer.b0(729879790)
                // The bitmap is drawn with the kind's label text from labelRes as the second
                // argument.
                y.o_2.d(e2.h_2(bitmap), me.r9_2.a(kind.labelRes(), composer), c2_2.c, v2.h_2.b, composer, 24960)
                composer.p(false)
            }
            composer.p(true)
            composer.p(true)
            // The style section always appears. SectionContent with selector 0 supplies the
            // palette row and the background selector.
            section(
                me.r9_2.a(R.string.widget_section_style, composer),
                r1.i_2.d(107977102, SectionContent(0, change, settings), composer), composer, 48,
            )
            val daily = WidgetKind.Daily
            // Daily gets no font section.
            if (kind != daily) {
                composer.b0(-667258840)
                section(
                    me.r9_2.a(R.string.widget_section_font, composer),
                    r1.i_2.d(1543991721, SectionContent(1, change, settings), composer),
                    composer, 48,
                )
                composer.p(false)
            } else {
                composer.b0(790360212)
                composer.p(false)
            }
            composer.b0(-667237982)
            // Toggles are collected as (label, value, handler) triples in a fixed order. Clock
            // gets all four: 24-hour, seconds, compact date and show date. DateTime gets 24-hour
            // and compact date, Shuffle and Daily get none, and any other kind gets only compact
            // date.
            val toggles = buildList {
                val clock = WidgetKind.Clock
                if (kind != clock && kind != WidgetKind.DateTime) {
                    composer.b0(1525115877)
                    composer.p(false)
                } else {
                    composer.b0(-1336279662)
                    // This label comes from LocalizedStrings.text by key, while the other toggles
                    // read string resources through me.r9_2.a.
                    val label = LocalizedStrings.text("widget_24_hour_format", arrayOf(), composer)
                    val value = settings.hour24
                    // Each toggle handler is rebuilt when change's bits read 256 or settings' bits
                    // read 32, since the handler copies the settings it captured.
                    val invalid = ((dirty and 0x380) == 256) or (settingsBits == 32)
                    var onChange = composer.P()
                    if (invalid || onChange === empty) {
                        onChange = SettingChangeHandler(4, change, settings)
                        composer.m0(onChange)
                    }
                    add(Triple(label, value, onChange as (Any?) -> Any?))
                    composer.p(false)
                }
                // The seconds toggle uses selector 5. Its b0 is closed by the p(false) after the
                // if, whereas the 24-hour branch closes inside each arm.
                if (kind == clock) {
                    composer.b0(-1336274011)
                    val label = me.r9_2.a(R.string.widget_show_seconds, composer)
                    val value = settings.seconds
                    val invalid = ((dirty and 0x380) == 256) or (settingsBits == 32)
                    var onChange = composer.P()
                    if (invalid || onChange === empty) {
                        onChange = SettingChangeHandler(5, change, settings)
                        composer.m0(onChange)
                    }
                    add(Triple(label, value, onChange as (Any?) -> Any?))
                } else {
                    composer.b0(1525309317)
                }
                composer.p(false)
                if (kind != WidgetKind.Shuffle && kind != daily) {
                    composer.b0(-1336266803)
                    val label = me.r9_2.a(R.string.widget_compact_date, composer)
                    val value = settings.compactDate
                    val invalid = ((dirty and 0x380) == 256) or (settingsBits == 32)
                    var onChange = composer.P()
                    if (invalid || onChange === empty) {
                        onChange = SettingChangeHandler(6, change, settings)
                        composer.m0(onChange)
                    }
                    add(Triple(label, value, onChange as (Any?) -> Any?))
                } else {
                    composer.b0(1525540453)
                }
                composer.p(false)
                if (kind == clock) {
                    composer.b0(-1336260314)
                    val label = me.r9_2.a(R.string.widget_show_date, composer)
                    // The show-date toggle reads showLabel, and its handler writes it through the
                    // else arm of SettingChangeHandler (selector 7).
                    val value = settings.showLabel
                    val invalid = ((dirty and 0x380) == 256) or (settingsBits == 32)
                    var onChange = composer.P()
                    if (invalid || onChange === empty) {
                        onChange = SettingChangeHandler(7, change, settings)
                        composer.m0(onChange)
                    }
                    add(Triple(label, value, onChange as (Any?) -> Any?))
                } else {
                    composer.b0(1525734885)
                }
                composer.p(false)
            }
            composer.p(false)
            // With no toggles the settings group is left out, and only a b0/p(false) pair under
            // another key remains.
            if (!toggles.isEmpty()) {
                composer.b0(-667210300)
                settingsGroup(r1.i_2.d(782228289, TrialList(1, toggles), composer), composer, 6)
                composer.p(false)
            } else {
                composer.b0(791461332)
                composer.p(false)
            }
            composer.p(true)
        } else composer.V()
        // As in the helpers, the stored update holds the original flags rather than dirty.
        composer.t()?.d = WidgetPreviewUpdate(kind, settings, change, flags, 16)
    }
}
