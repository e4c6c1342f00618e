/*
 * Stores the arguments for ButtonScreens.Label and supplies them when invoked with a composer and
 * an Integer, so the label can be drawn again later with the same title, modifier, x, y and style.
 */
package app.ui4;

import app.dispatch2.h0_2;
import app.dispatch2.q_2;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PaywallContentWrapper2 implements Function2 {
    public PaywallContentWrapper2(String title, x1.q_2 modifier, long x, long y, e0.r1_2 style, int changedFlags, int defaultMask) {
        this.title = title;
        this.modifier = modifier;
        this.x = x;
        this.y = y;
        this.style = style;
        this.changedFlags = changedFlags;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h0_2 composer = (h0_2) obj;
        ((Integer) obj2).intValue();
        // The incoming Integer is ignored. changedFlags goes through q_2.N with its low bit set,
        // and defaultMask passes unchanged.
        ButtonScreens.Label(this.title, this.modifier, this.x, this.y, this.style, composer, q_2.N(this.changedFlags | 1), this.defaultMask);
        return Unit.INSTANCE;
    }

    public final String title;
    public final x1.q_2 modifier;
    public final long x;
    public final long y;
    public final e0.r1_2 style;
    public final int changedFlags;
    public final int defaultMask;
}
