/*
 * Draws the card body in one invoke pass. The change bits decide whether anything is emitted at
 * all. The captured color, state, series and entries feed a cached preview draw block. The rest of
 * the pass opens four nested nodes (outer row, text column, title row, icon box), each with the
 * same create-or-reuse step and setter order. Every f0 is matched by a later p(true): the title
 * row closes before the description, the column closes before the icon box, and the box and then
 * the outer row close last.
 */
package app.ui4

import cyvinix.wallpaper.one4wall.R

/**
 * Content of the battery stickers GlassCard: a full-width 206dp canvas preview, then a row with the
 * title, an upper-case badge and a description on the left and a 40dp icon box on the right.
 */
class BatteryStickersContent(
    val color: Long,
    state: h1.y0_2<*>,
    val series: ArrayList<*>,
    val entries: List<*>,
) : (e0.a0_2, h1.h0_2, Int) -> Unit {
    val state: h1.o2_2<*> = state

    override fun invoke(scope: e0.a0_2, composer: h1.h0_2, changed: Int) {
        // With changed = 16 the masked value is 16, so skippable is false; with 17 or 0 it is
        // true. When composer.S returns false, the whole body is bypassed and the else branch
        // calls composer.V().
        val skippable = (changed and 0x11) != 16
        val forced = changed and 1
        val applier: x2.d2_2 = composer.a
        if (composer.S(forced, skippable)) {
            val modifier = x1.n_2.a
            val previewModifier = e0.c2_2.g(e0.c2_2.e(modifier, 1.0f), 206f)
            val color = this.color
            val colorChanged = composer.e(color)
            val state = this.state
            val stateChanged = colorChanged or composer.f(state)
            val series = this.series
            // Kotlin's Boolean or does not short-circuit, so all four change checks run on every
            // pass, even after one has returned true. The color check uses e, state uses f, and
            // the two lists use h.
            val invalid = stateChanged or composer.h(series) or composer.h(entries)
            var drawBlock = composer.P()
            // The draw block is rebuilt only when color, state, series or entries reports a change,
            // or when the stored slot equals h1.k.a.
            if (invalid || drawBlock === h1.k.a) {
                // The block captures color, entries, series and state at creation. A reused block
                // keeps drawing those captured values until one of the checks fires.
                val block = f1.j_2(color, entries, series, state)
                composer.m0(block)
                drawBlock = block
            }
            y.o_2.b(previewModifier, drawBlock as (Any?) -> Unit, composer, 6)

            // Row: text column on the left, icon box on the right.
            val horizontalPadding = 22f
            val rowModifier = e0.c_2.D(modifier, horizontalPadding, 0.0f, horizontalPadding, 20f, 2)
            val centerVertically = x1.b_2.K
            val rowPolicy = e0.x1_2.a(e0.i_2.g(12f), centerVertically, composer, 54)
            val rowKeyHash = composer.T.hashCode()
            val rowLocals = composer.l()
            val rowModifierMaterialized = x1.a_2.c(composer, rowModifier)
            val nodeFactory = x2.g.b
            // Each node follows the same order: f0, then k(nodeFactory) or p0 depending on
            // composer.S, then the measure policy, locals, key hash and modifier setters. The
            // column, title row and box repeat this order, so a new child should copy it rather
            // than reorder the setters.
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = x2.g.f
            h1.q_2.L(composer, rowPolicy, setMeasurePolicy)
            val setLocals = x2.g.e
            h1.q_2.L(composer, rowLocals, setLocals)
            val setKeyHash = x2.g.g
            h1.q_2.L(composer, rowKeyHash, setKeyHash)
            val resetKeyHash = x2.g.h
            h1.q_2.H(composer, resetKeyHash)
            val setModifier = x2.g.d
            h1.q_2.L(composer, rowModifierMaterialized, setModifier)

            // Weighted text column.
            if (!(1.0f > 0.0)) {
                f0.a_2.a("invalid weight; must be greater than zero")
            }
            val weight = e0.k1_2(1.0f, true)
            val columnPolicy = e0.x_2.a(e0.i_2.c, x1.b_2.M, composer, 0)
            val columnKeyHash = composer.T.hashCode()
            val columnLocals = composer.l()
            val columnModifier = x1.a_2.c(composer, weight)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            h1.q_2.L(composer, columnPolicy, setMeasurePolicy)
            h1.q_2.L(composer, columnLocals, setLocals)
            // NodeUpdates.setCompositeKeyHash receives both setKeyHash and resetKeyHash. It takes
            // the place of the separate L and H calls the outer row makes for its key hash.
            NodeUpdates.setCompositeKeyHash(columnKeyHash, composer, setKeyHash, composer, resetKeyHash)
            h1.q_2.L(composer, columnModifier, setModifier)

            // Title row: title followed by the badge.
            val titleRowPolicy = e0.x1_2.a(e0.i_2.g(8f), centerVertically, composer, 54)
            val titleRowKeyHash = composer.T.hashCode()
            val titleRowLocals = composer.l()
            val titleRowModifier = x1.a_2.c(composer, modifier)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            h1.q_2.L(composer, titleRowPolicy, setMeasurePolicy)
            h1.q_2.L(composer, titleRowLocals, setLocals)
            NodeUpdates.setCompositeKeyHash(titleRowKeyHash, composer, setKeyHash, composer, resetKeyHash)
            h1.q_2.L(composer, titleRowModifier, setModifier)
            val title = me.r9_2.a(R.string.battery_stickers, composer)
            val localTypography = c1.s9_2.a
            // The mask 131070 differs from the description's 131066 only in the value-4 bit. The
            // description call is the one that passes a real third argument (color s from
            // localColors), where this call passes 0L.
            c1.y8_2.b(title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                (composer.j(localTypography) as c1.r9_2).g, composer, 0, 0, 131070)
            // uppercase() without a locale argument uses the root locale, so the badge does not
            // follow the device locale's case rules.
            val badge = me.r9_2.a(R.string.generate_model_new, composer).uppercase()
            app.ui.screens.AppComponents.Badge(badge, null, 0L, 0L, null, composer, 0, 62)
            composer.p(true)

            e0.c_2.h(composer, e0.c2_2.g(modifier, 6f))
            val description = me.r9_2.a(R.string.battery_create_description, composer)
            val bodyStyle = (composer.j(localTypography) as c1.r9_2).l
            val localColors = c1.q1_2.a
            c1.y8_2.b(description, null, (composer.j(localColors) as c1.p1_2).s, 0L, null, 0L, null, null, 0L, 0,
                false, 0, 0, bodyStyle, composer, 0, 0, 131066)
            composer.p(true)

            // Icon box.
            val iconBoxModifier = e0.c2_2.l(modifier, 40f)
            val boxPolicy: v2.r0_2 = e0.p_2.d(x1.b_2.e, false)
            val boxKeyHash = composer.T.hashCode()
            val boxLocals = composer.l()
            val boxModifier = x1.a_2.c(composer, iconBoxModifier)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            h1.q_2.L(composer, boxPolicy, setMeasurePolicy)
            h1.q_2.L(composer, boxLocals, setLocals)
            NodeUpdates.setCompositeKeyHash(boxKeyHash, composer, setKeyHash, composer, resetKeyHash)
            h1.q_2.L(composer, boxModifier, setModifier)
            // The icon takes the same localColors entry s as the description text, so both follow
            // one theme color.
            c1.e3_2.b(me.r_2.a(), null, null, (composer.j(localColors) as c1.p1_2).s, composer, 48, 4)
            composer.p(true)
            // This is the second close in a row: the first ends the icon box, and this one ends
            // the outer row opened before the text column.
            composer.p(true)
        } else {
            composer.V()
        }
    }
}
