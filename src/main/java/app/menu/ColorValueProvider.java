/*
 * Returns a value computed from a stored state holder, with the branch fixed by kind at
 * construction. Kinds 0 and 1 report whether the state's number is positive, and every other kind
 * returns a new d2.b_2 built from the a value of the state's current d2.b_2.
 */
package app.menu;

import kotlin.jvm.functions.Function0;

public final class ColorValueProvider implements Function0 {
    public final int kind;
    public final h1.o2_2 state;

    public ColorValueProvider(h1.o2_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        boolean positive = false;
        switch (this.kind) {
            case 0:
                // The comparison is strict, so 0.0 and NaN give false and 0.5 gives true.
                if (((Number) this.state.getValue()).floatValue() > 0.0f) {
                    positive = true;
                }
                return Boolean.valueOf(positive);
            case 1:
                if (((Number) this.state.getValue()).floatValue() > 0.0f) {
                    positive = true;
                }
                return Boolean.valueOf(positive);
            case 2: {
                h1.o2_2 current = this.state;
                return new d2.b_2(((d2.b_2) current.getValue()).a);
            }
            default: {
                h1.o2_2 current = this.state;
                w.m_2 defaults = y0.j0_2.a;
                return new d2.b_2(((d2.b_2) current.getValue()).a);
            }
        }
    }
}
