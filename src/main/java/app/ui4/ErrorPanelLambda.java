/*
 * Serves five composable bodies from one Function2 class, chosen by variant and all bound to a
 * WallpaperCatalogViewModel. Variants 0 and 1 emit a button through c1.s5_2.n whose action calls
 * clearError on the view model's userRepository. They differ in the reference class, its last
 * argument (24 or 20) and the label text. Variants 2 and 3 both call
 * CategoryComposables.CategoryPanel, and every other value calls PaywallScreensKt.ErrorPanel.
 */
package app.ui4;

import app.wallpaper5.BillingManager;

public final class ErrorPanelLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the branch in invoke; any value other than 0 to 3, negative ones included, reaches the
     * ErrorPanel branch.
     */
    public final int variant;
    public final WallpaperCatalogViewModel viewModel;

    public ErrorPanelLambda(WallpaperCatalogViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BillingManager jb;
        switch (this.variant) {
            case 0:
                h1.h0_2 composer = (h1.h0_2) obj;
                int intValue = ((Number) obj2).intValue();
                if (!composer.S(intValue & 1, (intValue & 3) != 2)) {
                    composer.V();
                    return xm.b0_2.a;
                }
                jb = this.viewModel.userRepository;
                boolean changed = composer.h(jb);
                Object action = composer.P();
                // A new clearError reference is made and stored with composer.m0 only when
                // composer.h(jb) is true or composer.P returns h1.k.a; otherwise the object from
                // composer.P is reused as the action.
                if (changed || action == h1.k.a) {
                    // The descriptor "clearError()V" is the JVM form of a method with no
                    // parameters that returns void.
                    ActionReference reference = new ActionReference(0, jb, BillingManager.class, "clearError", "clearError()V", 0, 24);
                    composer.m0(reference);
                    action = reference;
                }
                c1.s5_2.n((kotlin.jvm.functions.Function0) action, null, false, null, null, null, StringIds.errorOkContent, composer, 805306368, 510);
                return xm.b0_2.a;
            case 1:
                h1.h0_2 composer2 = (h1.h0_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (!composer2.S(intValue2 & 1, (intValue2 & 3) != 2)) {
                    composer2.V();
                    return xm.b0_2.a;
                }
                jb = this.viewModel.userRepository;
                boolean changed2 = composer2.h(jb);
                Object action2 = composer2.P();
                if (changed2 || action2 == h1.k.a) {
                    ViewModelActionReference reference2 = new ViewModelActionReference(0, jb, BillingManager.class, "clearError", "clearError()V", 0, 20);
                    composer2.m0(reference2);
                    action2 = reference2;
                }
                c1.s5_2.n((kotlin.jvm.functions.Function0) action2, null, false, null, null, null, StringIds.errorCloseContent, composer2, 805306368, 510);
                return xm.b0_2.a;
            case 2:
                h1.h0_2 composer3 = (h1.h0_2) obj;
                ((Number) obj2).intValue();
                // The flags passed to invoke are read and dropped; N is always given 1, so
                // variants 2 to 4 ignore the caller's flags.
                int changedFlags = h1.q_2.N(1);
                CategoryComposables.CategoryPanel(this.viewModel, composer3, changedFlags);
                return xm.b0_2.a;
            case 3:
                h1.h0_2 composer4 = (h1.h0_2) obj;
                ((Number) obj2).intValue();
                int changedFlags2 = h1.q_2.N(1);
                CategoryComposables.CategoryPanel(this.viewModel, composer4, changedFlags2);
                return xm.b0_2.a;
            default:
                h1.h0_2 composer5 = (h1.h0_2) obj;
                ((Number) obj2).intValue();
                int changedFlags3 = h1.q_2.N(1);
                PaywallScreensKt.ErrorPanel(this.viewModel, composer5, changedFlags3);
                return xm.b0_2.a;
        }
    }

    /**
     * Takes an extra flags value that is not stored; the object ends up the same as one built by
     * the two-argument constructor.
     */
    public ErrorPanelLambda(WallpaperCatalogViewModel viewModel, int flags, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }
}
