/*
 * Emits one small piece of content from an int label, chosen by kind. Kind 0 builds the string
 * label + " h", so 3 becomes "3 h", and kind 1 gets a string from me.r9_2.a; both strings go to
 * c1.y8_2.b. Any other kind passes the result of me.q9_2.a to y.o_2.c with e0.c2_2.l(x1.n_2.a,
 * 24).
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenSlot implements Function2 {
    public final int kind;
    public final int label;

    /**
     * The constructor takes label first and kind second, the reverse of the field order.
     */
    public ScreenSlot(int label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                h1.h0_2 composer = (h1.h0_2) obj;
                int changed = (Integer) obj2;
                // Each branch emits only when composer.S returns true for the changed bits;
                // otherwise composer.V is called.
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    c1.y8_2.b(this.label + " h", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 1:
                h1.h0_2 composer2 = (h1.h0_2) obj;
                int changed2 = (Integer) obj2;
                if (composer2.S(changed2 & 1, (changed2 & 3) != 2)) {
                    c1.y8_2.b(me.r9_2.a(this.label, composer2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composer2.V();
                }
                return Unit.INSTANCE;
            default:
                h1.h0_2 composer3 = (h1.h0_2) obj;
                int changed3 = (Integer) obj2;
                if (composer3.S(changed3 & 1, (changed3 & 3) != 2)) {
                    y.o_2.c(me.q9_2.a(this.label, composer3), null, e0.c2_2.l(x1.n_2.a, 24), null, null, 0.0f, composer3, 440, 120);
                } else {
                    composer3.V();
                }
                return Unit.INSTANCE;
        }
    }
}
