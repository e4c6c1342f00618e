/*
 * Draws one of five fixed previews for a stored modifier, picked by variant. Variant 0 gives
 * Placeholder, 1 the locked preview, 2 the depth setting and 3 the screen preview; anything else
 * gives the home preview.
 */
package app.ui4;

public final class SlotRenderer implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final x1.q_2 modifier;

    /**
     * variant comes from the third parameter, not the second.
     */
    public SlotRenderer(x1.q_2 modifier, int i, int i2) {
        this.variant = i2;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        h1.h0_2 composerImpl = (h1.h0_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Placeholder is the only branch that passes N(7); every other branch passes N(1).
                int placeholderFlags = h1.q_2.N(7);
                CategoryComposables.Placeholder(this.modifier, composerImpl, placeholderFlags);
                break;
            case 1:
                int lockedFlags = h1.q_2.N(1);
                PaywallScreensKt.showLockedPreview(this.modifier, composerImpl, lockedFlags);
                break;
            case 2:
                int depthFlags = h1.q_2.N(1);
                PaywallScreensKt.showDepthSetting(this.modifier, composerImpl, depthFlags);
                break;
            case 3:
                int screenFlags = h1.q_2.N(1);
                PreviewComposablesKt.showScreenPreview(this.modifier, composerImpl, screenFlags);
                break;
            default:
                int homeFlags = h1.q_2.N(1);
                PreviewComposablesKt.showHomePreview(this.modifier, composerImpl, homeFlags);
                break;
        }
        return xm.b0_2.a;
    }
}
