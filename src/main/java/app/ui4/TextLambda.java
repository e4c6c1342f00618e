/*
 * Calls PaywallScreensKt.LabelText with the stored label, description, modifier and color. The
 * constructor's flags argument is not kept, and invoke always passes h1.q_2.N(1), whatever int it
 * receives.
 */
package app.ui4;

public final class TextLambda implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final String description;
    public final x1.q_2 modifier;
    public final long color;

    public TextLambda(String label, String description, x1.q_2 modifier, long color, int flags) {
        this.label = label;
        this.description = description;
        this.modifier = modifier;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h1.h0_2 composer = (h1.h0_2) obj;
        ((Number) obj2).intValue();
        int changedFlags = h1.q_2.N(1);
        PaywallScreensKt.LabelText(this.label, this.description, this.modifier, this.color, composer, changedFlags);
        return xm.b0_2.a;
    }
}
