/*
 * Re-invokes BlurKt.GenerateBanner with the stored LayerController, modifier and weight and the
 * composer from invoke; both variant branches make the same call.
 */
package app.ui4;

public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Any value reaches one of two branches that have the same effect.
     */
    public final int variant;
    public final LayerController state;
    public final x1.q_2 modifier;
    public final float weight;
    public final int changedFlags;

    public ScreenContentLambda(LayerController state, x1.q_2 modifier, float weight, int changedFlags, int variant) {
        this.variant = variant;
        this.state = state;
        this.modifier = modifier;
        this.weight = weight;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changedFlags;
        switch (this.variant) {
            case 0:
                h1.h0_2 composer = (h1.h0_2) obj;
                ((Number) obj2).intValue();
                // The int given to invoke is dropped, and the stored changedFlags is used with bit
                // 0 forced on before h1.q_2.N. So 6 becomes 7, and 7 stays 7.
                changedFlags = h1.q_2.N(this.changedFlags | 1);
                BlurKt.GenerateBanner(this.state, this.modifier, this.weight, composer, changedFlags);
                break;
            default:
                h1.h0_2 composer2 = (h1.h0_2) obj;
                ((Number) obj2).intValue();
                changedFlags = h1.q_2.N(this.changedFlags | 1);
                BlurKt.GenerateBanner(this.state, this.modifier, this.weight, composer2, changedFlags);
                break;
        }
        return xm.b0_2.a;
    }
}
