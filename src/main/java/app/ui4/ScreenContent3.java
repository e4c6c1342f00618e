/*
 * Replays one PaywallScreensKt.ClickableCard call from its eleven stored arguments, using the
 * composer given to invoke. The stored changed word is ORed with 1 and passed through h1.q_2.N
 * before being forwarded.
 */
package app.ui4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ScreenContent3 implements Function2 {
    public final x1.q_2 modifier;
    public final e2.z_2 background;
    public final x1.d_2 alignment;
    public final e2.a1 shape;
    public final Function0 onClick;
    public final boolean selected;
    public final long borderColor;
    public final e0.r1_2 contentPadding;
    public final r1.d_2 content;
    /**
     * The OR with 1 turns an even stored value such as 6 into 7; an odd value stays the same.
     */
    public final int changed;
    /**
     * Forwarded untouched, unlike changed.
     */
    public final int defaults;

    public ScreenContent3(x1.q_2 modifier, e2.z_2 background, x1.d_2 alignment, e2.a1 shape, Function0 onClick, boolean selected, long borderColor, e0.r1_2 contentPadding, r1.d_2 content, int changed,
            int defaults) {
        this.modifier = modifier;
        this.background = background;
        this.alignment = alignment;
        this.shape = shape;
        this.onClick = onClick;
        this.selected = selected;
        this.borderColor = borderColor;
        this.contentPadding = contentPadding;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg is cast, which throws on a non-Integer, but its value is not forwarded.
        h1.h0_2 composer = (h1.h0_2) composerArg;
        ((Integer) changedArg).getClass();
        int updatedChanged = h1.q_2.N(changed | 1);
        PaywallScreensKt.ClickableCard(modifier, background, this.alignment, shape, onClick, selected, borderColor, contentPadding, content, composer, updatedChanged, defaults);
        return Unit.a;
    }
}
