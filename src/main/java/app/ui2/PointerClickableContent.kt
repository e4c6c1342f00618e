/*
 * Emits a box node that wraps content, building its modifier chain in order. The chain starts with
 * a surface modifier, whose background comes from size and cornerRadius and whose elevation is
 * turned into pixels through the density read from the composer. Semantics and a pointer handler
 * are then added on top. Both of those blocks are kept in composer slots: when the slot read
 * returns the h1.k.a marker, the value is created and stored with m0, so later passes reuse the
 * same instance. The node is opened with f0 and closed with p(true), with content invoked between
 * them.
 */
package app.ui2

import androidx.compose.ui.input.pointer.PointerInputEventHandler

class PointerClickableContent(
    val modifier: x1.q_2,
    val density: e2.a1,
    val size: Long,
    val cornerRadius: Float,
    val shape: y.v_2?,
    val elevation: Float,
    val content: r1.d_2,
) : Function2<h1.h0_2, Int, Unit> {

    override operator fun invoke(composer: h1.h0_2, changed: Int) {
        val on = composer.S(changed and 1, (changed and 3) != 2)
        if (on) {
            val backgroundColor = c1.o8_2.d(size, cornerRadius, composer)
            val elevationPx = (composer.j(y2.l1_2.h) as u3.c_2).e0(elevation)
            val surfaceModifier = c1.o8_2.c(modifier, density, backgroundColor, shape, elevationPx)
            var semanticsBlock = composer.P()
            if (semanticsBlock === h1.k.a) {
                semanticsBlock = a0.e_2(17)
                composer.m0(semanticsBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val semanticsModifier = f3.q_2.a(surfaceModifier, false, semanticsBlock as Function1<Any?, Unit>)
            var pointerHandler = composer.P()
            if (pointerHandler === h1.k.a) {
                pointerHandler = c1.e2_2.c
                composer.m0(pointerHandler)
            }
            // The Unit key keeps the same handler across passes instead of restarting it.
            val pointerModifier = r2.i0_2.a(semanticsModifier, Unit, pointerHandler as PointerInputEventHandler)
            val boxPolicy = e0.p_2.d(x1.b_2.a, true)
            val keyHash = h1.q_2.t(composer)
            val localMap = composer.l()
            val materialized = x1.a_2.c(composer, pointerModifier)
            val factory = x2.g.b
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            h1.q_2.L(composer, boxPolicy, x2.g.f)
            h1.q_2.L(composer, localMap, x2.g.e)
            val setKeyHash = x2.g.g
            // The key hash is written only for a newly inserted node or when the stored value
            // differs, which avoids a redundant update on every pass.
            if (composer.S || composer.P() != keyHash) {
                a0.h_2.n(keyHash, composer, keyHash, setKeyHash)
            }
            h1.q_2.L(composer, materialized, x2.g.d)
            // content must run after every property is set and before p(true), so that its
            // children land inside this box.
            content.invoke(composer, 0)
            composer.p(true)
            return
        }
        composer.V()
    }
}
