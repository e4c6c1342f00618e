/*
 * Renders the secondary onboarding button. It picks a localized label key from the gift, not-now
 * and page state. It remembers a FlagUpdateAction built from the navigator and the two boolean
 * flags. It passes both to PaywallScreensKt.paywallButton in Glass style, tagged
 * "onboarding-secondary", and enabled only while onboardingState.applying is false. When the
 * composer's S check fails, it calls V and draws nothing.
 */
package app.ui4;

public final class OnboardingButtonContent implements kotlin.jvm.functions.Function2 {
    public final boolean hasGift;
    public final boolean onContinue;
    public final boolean onGift;
    public final OnboardingState onboardingState;
    public final WallpaperCatalogViewModel navigator;
    public final boolean showNotNow;

    public OnboardingButtonContent(boolean hasGift, OnboardingState onboardingState, boolean showNotNow, WallpaperCatalogViewModel navigator, boolean onGift, boolean onContinue) {
        this.hasGift = hasGift;
        this.onboardingState = onboardingState;
        this.showNotNow = showNotNow;
        this.navigator = navigator;
        this.onGift = onGift;
        this.onContinue = onContinue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h1.h0_2 composer = (h1.h0_2) obj;
        int intValue = ((Number) obj2).intValue();
        if (composer.S(intValue & 1, (intValue & 3) != 2)) {
            boolean hasGift = this.hasGift;
            OnboardingState onboardingState = this.onboardingState;
            // With hasGift, giftApplied picks "ob2_continue" and otherwise "ob2_gift_skip".
            // Without a gift, showNotNow picks "ob2_not_now". Otherwise a page equal to rowCount()
            // picks "ob2_continue_free", and any other page picks "ob2_skip". For example, no
            // gift, no not-now, page 3 and rowCount 3 give "ob2_continue_free".
            String str = LocalizedStrings.localizedString(hasGift ? onboardingState.giftApplied ? "ob2_continue" : "ob2_gift_skip" : this.showNotNow ? "ob2_not_now" : onboardingState.page == onboardingState.rowCount() ? "ob2_continue_free" : "ob2_skip", new kotlin.Pair[0], composer);
            WallpaperCatalogViewModel wallpaperCatalogViewModel = this.navigator;
            // The single | operator, not ||, makes all three composer checks run on every call, so
            // none is skipped once an earlier one reports a change.
            boolean changed = composer.h(wallpaperCatalogViewModel) | composer.g(this.onGift) | composer.g(this.onContinue);
            Object action = composer.P();
            // Recreate the remembered click action only when its inputs changed
            if (changed || action == h1.k.a) {
                action = new FlagUpdateAction(wallpaperCatalogViewModel, this.onGift, this.onContinue);
                composer.m0(action);
            }
            // The remembered object is cast to Function0, so whatever is stored in that slot must
            // be a FlagUpdateAction or another Function0.
            PaywallScreensKt.paywallButton(str, (kotlin.jvm.functions.Function0) action, y2.i0_2.v(x1.n_2.a, "onboarding-secondary"), !this.onboardingState.applying, ButtonStyle.Glass, 46, null, composer, 221568, 64);
        } else {
            composer.V();
        }
        return xm.b0_2.a;
    }
}
