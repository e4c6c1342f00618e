/*
 * Composable steps over one r1.d_2 content, chosen by step. Steps 0, 1 and 3 and the default pass
 * content to IconBox, LabelBox, i0.p_2.c and PaywallScreensKt.drawDivider, each with a fixed value
 * run through h1.q_2.N. Steps 2 and 4 first ask composer.S and call composer.V when it refuses.
 * When S allows it, step 2 invokes content directly, and step 4 builds a node around content
 * before invoking it.
 */
package app.ui2;

import app.ui4.PaywallScreensKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class StepLambda implements Function2 {
    public final int step;
    public final r1.d_2 content;

    /**
     * This form always sets step 0, and flags is not stored.
     */
    public StepLambda(r1.d_2 content, int flags) {
        this.step = 0;
        float size = IconBox.size;
        float size2 = IconBox.size;
        this.content = content;
    }

    /**
     * The byte only tells this signature apart; step comes from the second argument here, but from
     * the third in the three-int form.
     */
    public StepLambda(r1.d_2 content, int step, byte marker) {
        this.step = step;
        this.content = content;
    }

    public StepLambda(r1.d_2 content, int flags, int step) {
        this.step = step;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int step = this.step;
        // fallback is always false, so the condition below reduces to (changed & 3) != 2.
        boolean fallback = false;
        Unit unit = Unit.INSTANCE;
        r1.d_2 content = this.content;
        // Steps above 4, and negative steps, take the default branch to drawDivider.
        switch (step) {
            case 0: {
                float size = IconBox.size;
                float size2 = IconBox.size;
                h1.h0_2 composer = (h1.h0_2) composerObject;
                ((Integer) changedObject).getClass();
                IconBox.render(content, composer, h1.q_2.N(439));
                return unit;
            }
            case 1: {
                h1.h0_2 composer = (h1.h0_2) composerObject;
                ((Integer) changedObject).getClass();
                LabelBox.render(content, composer, h1.q_2.N(55));
                return unit;
            }
            case 2: {
                h1.h0_2 composer = (h1.h0_2) composerObject;
                int changed = (Integer) changedObject;
                if (composer.S(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                    // content receives e0.t0_2.a and the changed value 6.
                    content.invoke(e0.t0_2.a, composer, Integer.valueOf(6));
                } else {
                    composer.V();
                }
                return unit;
            }
            case 3: {
                h1.h0_2 composer = (h1.h0_2) composerObject;
                ((Integer) changedObject).getClass();
                i0.p_2.c(content, composer, h1.q_2.N(7));
                return unit;
            }
            case 4: {
                h1.h0_2 composer = (h1.h0_2) composerObject;
                int changed = (Integer) changedObject;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // The node's inputs are gathered first: a value from e0.x_2.a, a hash of
                    // composer.T, the result of composer.l and a modifier from x1.a_2.c.
                    e0.z_2 measurePolicy = e0.x_2.a(e0.i_2.c, x1.b_2.M, composer, 0);
                    int compoundKeyHash = Long.hashCode(composer.T);
                    h1.l1_2 localMap = composer.l();
                    x1.q_2 modifier = x1.a_2.c(composer, x1.n_2.a);
                    x2.h_2.D.getClass();
                    x2.f_2 nodeFactory = x2.g.b;
                    composer.f0();
                    // This reads the field S, not the method of the same name called above; true
                    // leads to k(nodeFactory), false to p0.
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    // These setter calls run after f0 and the k or p0 branch, and before content;
                    // p(true) at the end closes the block that f0 opened.
                    h1.q_2.L(composer, measurePolicy, x2.g.f);
                    h1.q_2.L(composer, localMap, x2.g.e);
                    h1.q_2.L(composer, compoundKeyHash, x2.g.g);
                    h1.q_2.H(composer, x2.g.h);
                    h1.q_2.L(composer, modifier, x2.g.d);
                    // Here content receives e0.a0_2.a with changed 6, in the same form as step 2.
                    content.invoke(e0.a0_2.a, composer, Integer.valueOf(6));
                    composer.p(true);
                } else {
                    composer.V();
                }
                return unit;
            }
            default: {
                h1.h0_2 composer = (h1.h0_2) composerObject;
                ((Integer) changedObject).getClass();
                PaywallScreensKt.drawDivider(content, composer, h1.q_2.N(7));
                return unit;
            }
        }
    }
}
