/*
 * Renders PaywallScreensKt.SalePill from a stored offer, two click callbacks and a modifier. It
 * does so when invoked as a two-argument function with an h1.h0_2 and an Integer.
 */
package app.ui4;

import app.wallpaper5.SaleOffer;

public final class ContentSection implements kotlin.jvm.functions.Function2 {
    public final int instance;
    public final SaleOffer offer;
    public final kotlin.jvm.functions.Function0 onPrimary;
    public final kotlin.jvm.functions.Function0 onSecondary;
    public final x1.q_2 modifier;

    /**
     * instance is taken from the last parameter, while offer and both callbacks are stored as
     * given.
     */
    public ContentSection(SaleOffer saleOffer, kotlin.jvm.functions.Function0 clickAction, kotlin.jvm.functions.Function0 clickAction2, x1.q_2 modifier, int i, int instance) {
        this.instance = instance;
        this.offer = saleOffer;
        this.onPrimary = clickAction;
        this.onSecondary = clickAction2;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both cases make the same SalePill call with N(1), so instance does not change what is
        // drawn.
        switch (this.instance) {
            case 0:
                h1.h0_2 composerImpl = (h1.h0_2) obj;
                ((Integer) obj2).getClass();
                int flags = h1.q_2.N(1);
                PaywallScreensKt.SalePill(this.offer, this.onPrimary, this.onSecondary, this.modifier, composerImpl, flags);
                break;
            default:
                h1.h0_2 composerImpl2 = (h1.h0_2) obj;
                ((Integer) obj2).getClass();
                int flags2 = h1.q_2.N(1);
                PaywallScreensKt.SalePill(this.offer, this.onPrimary, this.onSecondary, this.modifier, composerImpl2, flags2);
                break;
        }
        return xm.b0_2.a;
    }
}
