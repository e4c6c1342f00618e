/*
 * Draws content inside a padded box with a shaped background, and holds the defaults used for it.
 * surfaceWithDefaults may replace color, content color and width with colour-scheme values and
 * defaultWidth, wraps the content in SurfaceContent and calls surface. It passes a flag word that
 * marks content and this as known. surface builds its own flag word, reuses or rebuilds its
 * semantics and layout blocks, emits the box and runs the content with derived flags. When
 * composer.t() returns a scope, each function sets that scope's d to an object holding its
 * arguments.
 */
package ui.surface

import app.ui2.p1_2
import app.ui2.q1_2
import e0.c2_2
import e0.u_2
import e2.a1
import app.dispatch2.h0_2
import app.dispatch2.l1_2
import app.dispatch2.p2_2
import app.dispatch2.r1_2
import v2.r0_2
import v2.z_2

/**
 * Surface composables and their default values.
 */
object SurfaceComposables {

    /**
     * Used as the background shape whenever surface takes its defaults.
     */
    val defaultColors: m0.d_2 = m0.e_2.a

    /**
     * Fills in the theme colors and the default width, then delegates to [surface].
     */
    fun surfaceWithDefaults(
        shape: Shape,
        enabled: Boolean,
        modifier: x1.q_2,
        color: Long,
        contentColor: Long,
        width: Float,
        composer: h0_2,
        changed: Int,
    ) {
        var colorValue = color
        var contentColorValue = contentColor
        var widthValue = width
        composer.d0(-1076870256)
        // Each parameter has its own flag slot: shape gets 4 or 2, enabled 32 or 16 and modifier
        // 256 or 128, chosen by composer.f or composer.g. The constant 0x12400 fills the remaining
        // slots. Example: changed 0, with only shape reported true, gives 4|16|128|0x12400 =
        // 0x12494.
        val dirty = changed or (if (composer.f(shape)) 4 else 2) or (if (composer.g(enabled)) 32 else 16) or
            (if (composer.f(modifier)) 256 else 128) or 0x12400
        // composer.S gets bit 1 and whether the masked flags differ from 0x92492; for 0x12494 the
        // mask leaves 0x12490, which differs, so true is passed.
        if (composer.S(dirty and 1, (0x92493 and dirty) != 599186)) {
            composer.X()
            val dirtyWithoutDefaults: Int
            // The given color, contentColor and width are kept only when bit 1 of changed is set
            // and composer.B() is false. Otherwise they come from the colour scheme and
            // defaultWidth. In both cases 0x7fc00 clears exactly the slots of those three
            // parameters.
            if ((changed and 1) != 0 && !composer.B()) {
                composer.V()
                dirtyWithoutDefaults = dirty and 0x7fc00.inv()
            } else {
                val colorSchemeLocal: p2_2 = q1_2.a
                colorValue = (composer.j(colorSchemeLocal) as p1_2).G
                contentColorValue = (composer.j(colorSchemeLocal) as p1_2).s
                dirtyWithoutDefaults = dirty and 0x7fc00.inv()
                widthValue = defaultWidth
            }
            composer.q()
            // Only the shape (0xe), enabled (0x70) and modifier (0x380) slots are forwarded.
            // 0xc00000 and 0x6000000 are set, so surface skips its own checks on content and this
            // but checks width and color again. null is passed as the background shape and 0 as
            // the stroke width.
            surface(
                shape,
                enabled,
                modifier,
                widthValue,
                null,
                colorValue,
                0.0f,
                r1.i_2.d(298232649, SurfaceContent(enabled, contentColorValue, shape), composer),
                composer,
                (dirtyWithoutDefaults and 0x380) or
                    ((dirtyWithoutDefaults and 0xe) or 0xc00000 or (dirtyWithoutDefaults and 0x70)) or
                    0x6000000,
            )
        } else {
            composer.V()
        }
        // The recompose object gets the values as resolved above, possibly defaulted, together
        // with the original changed flags.
        val scope: r1_2? = composer.t()
        if (scope != null) {
            scope.d = SurfaceWithDefaultsRecompose(
                this, shape, enabled, modifier, colorValue, contentColorValue, widthValue, changed,
            )
        }
    }

    /**
     * Lays out the content in a box with a background in the given shape.
     */
    fun surface(
        shape: Shape,
        enabled: Boolean,
        modifier: x1.q_2,
        width: Float,
        backgroundShape: a1?,
        color: Long,
        strokeWidth: Float,
        content: r1.d_2,
        composer: h0_2,
        changed: Int,
    ) {
        var strokeWidthValue = strokeWidth
        composer.d0(-1341144489)
        // A slot is probed only when changed leaves it zero. The background shape (0x2000) and
        // stroke width (0x80000) slots get fixed values without any probing.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.f(shape)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(enabled)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.c(width)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or 0x2000
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.e(color)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or 0x80000
        }
        if ((0xc00000 and changed) == 0) {
            dirty = dirty or (if (composer.h(content)) 8388608 else 4194304)
        }
        if ((0x6000000 and changed) == 0) {
            dirty = dirty or (if (composer.f(this)) 67108864 else 33554432)
        }
        // The gate works as in surfaceWithDefaults, with the mask 0x2492493 compared against
        // 0x2492492.
        val usedShape: a1?
        if (composer.S(dirty and 1, (0x2492493 and dirty) != 38347922)) {
            composer.X()
            val resolvedShape: a1?
            val dirtyWithoutDefaults: Int
            // backgroundShape and strokeWidth are kept as passed only when bit 1 of changed is set
            // and composer.B() is false. Otherwise defaultColors and defaultStrokeWidth replace
            // them, and 0x38e000 clears exactly those two slots.
            if ((changed and 1) != 0 && !composer.B()) {
                composer.V()
                dirtyWithoutDefaults = dirty and 0x38e000.inv()
                resolvedShape = backgroundShape
            } else {
                dirtyWithoutDefaults = dirty and 0x38e000.inv()
                resolvedShape = defaultColors
                strokeWidthValue = defaultStrokeWidth
            }
            composer.q()
            val paddedModifier: x1.q_2 = c2_2.l(modifier, SurfaceTokens.padding)
            var semanticsBlock = composer.P()
            val empty: h1.d_2 = h1.k.a
            // The block from composer.P() is reused unless it is the h1.k.a marker; in that case a
            // new a0.e_2(29) is created and handed to composer.m0.
            if (semanticsBlock === empty) {
                semanticsBlock = a0.e_2(29)
                composer.m0(semanticsBlock)
            }
            val semanticsModifier: x1.q_2 = b2.h_2.f(paddedModifier, semanticsBlock as mn.c_2)
            // Rebuild the layout block when the shape, enabled state, sizes or background shape change
            val inputsChanged = ((dirtyWithoutDefaults and 0x70) == 32) or
                ((dirtyWithoutDefaults and 0xe) == 4) or
                ((((dirtyWithoutDefaults and 0x1c00) xor 0xc00) > 2048 && composer.c(width)) ||
                    (dirtyWithoutDefaults and 0xc00) == 2048) or
                // The non-short-circuit or evaluates every operand, so the stroke width and
                // resolved shape are probed on every pass. A width flag of 2048 counts as changed
                // directly. A flag of 1024 gives 0x400 xor 0xc00 = 2048, which is not above 2048,
                // so width is not probed. A set 0x1000 bit gives 0x1c00, and then
                // composer.c(width) decides.
                composer.c(strokeWidthValue) or
                composer.f(resolvedShape)
            var layoutBlock = composer.P()
            // The stored layout block is kept only when no input changed and it is not the marker.
            // Otherwise a new SurfaceLayout is stored with composer.m0 and used.
            if (!inputsChanged && layoutBlock !== empty) {
                usedShape = resolvedShape
            } else {
                usedShape = resolvedShape
                val layout = SurfaceLayout(shape, enabled, width, strokeWidthValue, usedShape)
                composer.m0(layout)
                layoutBlock = layout
            }
            val backgroundModifier: x1.q_2 = y.o_2.g(z_2.k(semanticsModifier, layoutBlock as mn.f_2), color, usedShape)
            val alignment: x1.i_2 = x1.b_2.e
            // Shifting right by 12 moves the content slot into 0x1c00. Example: content flag
            // 8388608 gives 0x830, and (0x830 shr 6) and 0x70 is 32, so content receives 38; flag
            // 4194304 gives 22.
            val boxChanged = ((dirtyWithoutDefaults shr 12) and 0x1c00) or 0x30
            val measurePolicy: r0_2 = e0.p_2.d(alignment, false)
            val compositeKeyHash = composer.T.hashCode()
            val localMap: l1_2 = composer.l()
            val materializedModifier: x1.q_2 = x1.a_2.c(composer, backgroundModifier)
            val constructor: x2.f_2 = x2.g.b
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            h1.q_2.L(composer, measurePolicy, x2.g.f)
            h1.q_2.L(composer, localMap, x2.g.e)
            val setCompositeKeyHash: x2.e_2 = x2.g.g
            // The composite key hash is passed to a0.h_2.n when composer.S is true or the stored
            // value differs from it.
            if (composer.S || composer.P() != compositeKeyHash) {
                a0.h_2.n(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            h1.q_2.L(composer, materializedModifier, x2.g.d)
            content.invoke(u_2.a, composer, ((boxChanged shr 6) and 0x70) or 6)
            composer.p(true)
        } else {
            composer.V()
            // On this path the passed background shape and stroke width reach the recompose object
            // unchanged.
            usedShape = backgroundShape
        }
        val scope: r1_2? = composer.t()
        if (scope != null) {
            scope.d = SurfaceRecompose(
                this, shape, enabled, modifier, width, usedShape, color, strokeWidthValue, content, changed,
            )
        }
    }

    val defaultHeight: Float = 80f

    /**
     * defaultWidth and defaultHeight are both 80.
     */
    val defaultWidth: Float = defaultHeight

    val defaultStrokeWidth: Float = g1.p_2.c
}
