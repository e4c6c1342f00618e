/*
 * Stores the arguments for OnboardingPlanCards.generationPanel and replays them when invoked with
 * a composer and an int. Both variant branches make the same call with the stored generation
 * store, value, callback and action plus h1.q_2.N(1), and both return xm.b0_2.a.
 */
package app.ui4;

import app.wallpaper5.GenerationStore;

public final class ScreenActionLambda implements kotlin.jvm.functions.Function2 {

    public final int variant;
    public final float value;
    public final GenerationStore generationStore;
    public final kotlin.jvm.functions.Function1 callback;
    public final kotlin.jvm.functions.Function0 action;

    /**
     * The argument order differs from the field order. The variant comes last, and only the values
     * shown on the lines below are kept.
     */
    public ScreenActionLambda(GenerationStore generationStore, float value, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function0 action, int flags, int variant) {
        this.variant = variant;
        this.value = value;
        this.generationStore = generationStore;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Either branch produces identical output, so the variant value does not change what is
        // drawn.
        switch (this.variant) {
            case 0:
                h1.h0_2 composer = (h1.h0_2) obj;
                ((Number) obj2).intValue();
                // The fixed 1 is passed whatever int the caller supplies in obj2.
                OnboardingPlanCards.generationPanel(this.generationStore, this.value, this.callback, this.action, composer, h1.q_2.N(1));
                return xm.b0_2.a;
            default:
                h1.h0_2 composer2 = (h1.h0_2) obj;
                ((Number) obj2).intValue();
                OnboardingPlanCards.generationPanel(this.generationStore, this.value, this.callback, this.action, composer2, h1.q_2.N(1));
                return xm.b0_2.a;
        }
    }
}
