/*
 * Builds a content function from the head and body lambdas plus spacing, and keeps it in a state
 * remembered by the composer. It then emits one node, sets its measure policy, local map and
 * modifier, and runs the stored content inside it. The state is created only when the slot read
 * returns the h1.k.a marker, and is updated whenever the combined content is non-null.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.lambdas.ComposeHelpers

public class ComposableBlock(
    @JvmField val headContent: Function2<Any?, Any?, Any?>,
    @JvmField val bodyContent: Function2<Any?, Any?, Any?>,
    @JvmField val spacing: Long
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as h1.h0_2

        val content = SlotContent.combine(headContent, bodyContent, spacing, composer)
        var remembered = composer.P()
        if (remembered == h1.k.a) {
            remembered = h1.q_2.A(content)
            composer.m0(remembered)
        }
        val contentState = remembered as MutableState<Any?>
        if (content != null) contentState.value = content

        val measurePolicy = e0.p_2.d(x1.b_2.e, false)
        val keyHash = h1.q_2.t(composer)
        val localMap = composer.l()
        val modifier = x1.a_2.c(composer, x1.n_2.a)

        x2.h_2.D
        val factory = x2.g.b
        composer.f0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.p0()
        }

        h1.q_2.L(composer, measurePolicy, x2.g.f)
        h1.q_2.L(composer, localMap, x2.g.e)
        val setKeyHash = x2.g.g
        // The key hash is written on first insert, or when the slot value differs from it.
        if (composer.S || composer.P() != keyHash) {
            ComposeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        h1.q_2.L(composer, modifier, x2.g.d)

        // A null stored content runs nothing inside the node. Each branch passes its own constant
        // to b0 before continuing.
        val value = contentState.value as Function2<Any?, Any?, Any?>?
        if (value == null) {
            composer.b0(-1538103400)
        } else {
            composer.b0(-326710903)
            value.invoke(composer, 0)
        }

        composer.p(false)
        composer.p(true)
        return Unit
    }
}
