/*
 * Renders a content lambda inside a box whose alpha, uniform scale and semantics follow whether
 * from equals to. Each derived object is kept in a slot read with k.P(). The action, both effects
 * and the semantics block are rebuilt when that slot still holds the h1.k.a sentinel or when any
 * k.f, k.g or k.h check on their inputs returns true. The two animated holders are built only on
 * the sentinel. The effects are launched keyed on isCurrent, their values feed one e2.k0_2.r
 * layer, and the semantics come from a kind-0 ScreenActionFunction.
 */
package app.ui2

import app.ui2.o2_2
import app.ui2.s5_2
import app.ui2.x7_2
import app.ui2.y7

/**
 * Places content in a box whose alpha and scale are animated depending on whether [from] equals [to];
 * the box gets semantics built from [label].
 */
class AnimatedContentBlock(val from: y7, val to: y7, val transition: o2_2, val label: String) :
    (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val content = p1 as (Any?, Any?) -> Any?
        val k = p2 as h1.h0_2
        // When neither bit 1 nor bit 2 of z is set, the content's state is taken from k.h: z = 0
        // becomes 4 if k.h(content) is true, else 2.
        var z = (p3 as Number).toInt()
        if ((z and 6) == 0) {
            z = z or if (k.h(content)) 4 else 2
        }
        // k.S gets the low bit and whether z and 19 differs from 18: z = 18 gives (0, false), z =
        // 2 gives (0, true); a false result falls through to k.V().
        if (k.S(z and 1, (z and 19) != 18)) {
            val isCurrent = from == to
            val effectsSpec = s5_2.t(g1.e0_2.FastEffects, k)
            val actionChanged = k.f(from) or k.h(transition)
            var actionHolder = k.P()
            if (actionChanged || actionHolder == h1.k.a) {
                actionHolder = ba.i_2(2, from, transition)
                k.m0(actionHolder)
            }
            val action = actionHolder as () -> Any?

            var alphaHolder = k.P()
            if (alphaHolder == h1.k.a) {
                // This start value is applied only when the slot is first filled; later flips of
                // isCurrent reach the animation through the rebuilt x7_2 effect, not here.
                alphaHolder = w.d_2.a(if (!isCurrent) 1f else 0f)
                k.m0(alphaHolder)
            }
            val alpha = alphaHolder as w.c_2
            val alphaChanged = k.h(alpha) or k.g(isCurrent) or k.h(effectsSpec) or k.f(action)
            var alphaEffect = k.P()
            if (alphaChanged || alphaEffect == h1.k.a) {
                alphaEffect = x7_2(alpha, isCurrent, effectsSpec, action, null)
                k.m0(alphaEffect)
            }
            h1.q_2.g(k, isCurrent, alphaEffect as (Any?, Any?) -> Any?)
            val alphaState = alpha.c

            val spatialSpec = s5_2.t(g1.e0_2.FastSpatial, k)
            var scaleHolder = k.P()
            if (scaleHolder == h1.k.a) {
                scaleHolder = w.d_2.a(if (isCurrent) 0.8f else 1f)
                k.m0(scaleHolder)
            }
            val scale = scaleHolder as w.c_2
            // Unlike alpha, the scale effect is not given the action.
            val scaleChanged = k.h(scale) or k.g(isCurrent) or k.h(spatialSpec)
            var scaleEffect = k.P()
            if (scaleChanged || scaleEffect == h1.k.a) {
                scaleEffect = b9.d_2(scale, isCurrent, spatialSpec, null)
                k.m0(scaleEffect)
            }
            h1.q_2.g(k, isCurrent, scaleEffect as (Any?, Any?) -> Any?)
            val scaleState = scale.c

            // scaleX and scaleY read the same state, so the box always scales uniformly.
            val scaleX = (scaleState.b.getValue() as Number).toFloat()
            val scaleY = (scaleState.b.getValue() as Number).toFloat()
            val alphaValue = (alphaState.b.getValue() as Number).toFloat()
            val layer = e2.k0_2.r(x1.n_2.a, scaleX, scaleY, alphaValue, 0f, null, 131064)

            val semanticsChanged = k.g(isCurrent) or k.f(from) or k.f(label)
            var semanticsBlock = k.P()
            if (semanticsChanged || semanticsBlock == h1.k.a) {
                semanticsBlock = ScreenActionFunction(isCurrent, label, from, 0)
                k.m0(semanticsBlock)
            }
            val modifier = f3.q_2.a(layer, false, semanticsBlock as (Any?) -> Any?)

            // Inlined box layout node.
            val measurePolicy = e0.p_2.d(x1.b_2.a, false)
            val hash = h1.q_2.t(k)
            val locals = k.l()
            val materialized = x1.a_2.c(k, modifier)
            val factory = x2.g.b
            k.f0()
            if (k.S) {
                k.k(factory)
            } else {
                k.p0()
            }
            h1.q_2.L(k, measurePolicy, x2.g.f)
            h1.q_2.L(k, locals, x2.g.e)
            val setHash = x2.g.g
            // The hash is written only while k.S is true or when the stored slot differs from it.
            if (k.S || k.P() != hash) {
                a0.h_2.n(hash, k, hash, setHash)
            }
            h1.q_2.L(k, materialized, x2.g.d)
            // content gets only bits 1 to 3 of z (mask 0xe), e.g. z = 5 passes 4.
            content.invoke(k, z and 0xe)
            k.p(true)
        } else {
            k.V()
        }
        return Unit
    }
}
