/*
 * Draws a shuffle icon button or forwards the stored flag to a trial composable, depending on
 * variant. Variant 0 shows ic_shuffle with a label chosen by flag, variant 1 calls TrialFeatures,
 * and any other variant calls TrialIntro.
 */
package app.ui4;

import cyvinix.wallpaper.one4wall.R;

public final class ShuffleButton implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final boolean flag;

    /**
     * The first int argument is not stored; only variant and flag are kept.
     */
    public ShuffleButton(int i, int variant, boolean z) {
        this.variant = variant;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                h1.h0_2 composer = (h1.h0_2) obj;
                int intValue = ((Number) obj2).intValue();
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // When flag is true the label is catalog_shuffle_again, otherwise
                    // catalog_shuffle; the modifier is built by e0.c2_2.l with 36.
                    c1.e3_2.a(me.q9_2.a(R.drawable.ic_shuffle, composer), me.r9_2.a(this.flag ? R.string.catalog_shuffle_again : R.string.catalog_shuffle, composer), e0.c2_2.l(x1.n_2.a, 36), 0L, composer, 392, 8);
                } else {
                    composer.V();
                }
                return xm.b0_2.a;
            }
            case 1: {
                h1.h0_2 composer2 = (h1.h0_2) obj;
                ((Number) obj2).intValue();
                // Fixed values 49 and 1 go to h1.q_2.N here, since this class stores no changed
                // flags.
                PaywallScreensKt.TrialFeatures(this.flag, composer2, h1.q_2.N(49));
                break;
            }
            default: {
                h1.h0_2 composer3 = (h1.h0_2) obj;
                ((Number) obj2).intValue();
                PaywallScreensKt.TrialIntro(this.flag, composer3, h1.q_2.N(1));
                break;
            }
        }
        return xm.b0_2.a;
    }

    public ShuffleButton(boolean z) {
        this.variant = 0;
        this.flag = z;
    }
}
