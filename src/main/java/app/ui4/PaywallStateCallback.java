/*
 * Picks the next onboarding step when invoked. A true loading flag wins and only runs action. If
 * visible is set, the gift is not yet applied and a gift Wallpaper exists, the controller opens
 * WallpaperDestination.Both with offset and with whether converter reports that gift available.
 * Every other case calls advance(flag, false).
 */
package app.ui4;

import kotlin.jvm.functions.Function0;
import app.wallpaper5.Wallpaper;
import app.wallpaper5.WallpaperDestination;
import kotlin.Unit;

public final class PaywallStateCallback implements Function0 {
    public PaywallStateCallback(boolean loading, Function0 action, boolean visible, OnboardingState state, WallpaperCatalogViewModel controller, float offset, AppState converter, boolean flag) {
        this.loading = loading;
        this.action = action;
        this.visible = visible;
        this.state = state;
        this.controller = controller;
        this.offset = offset;
        this.converter = converter;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        if (this.loading) {
            this.action.invoke();
        } else if (this.visible) {
            OnboardingState onboardingState = this.state;
            // giftApplied is checked before gift, so an applied gift skips the destination even
            // when gift is non-null.
            if (!onboardingState.giftApplied) {
                Wallpaper gift = onboardingState.gift;
                if (gift != null) {
                    this.controller.onboardingController.openDestination(
                            WallpaperDestination.Both,
                            this.offset,
                            this.converter.isAvailable(gift)
                    );
                } else {
                    // The same advance(flag, false) call ends three separate branches: no gift,
                    // gift already applied, and not visible.
                    this.controller.onboardingController.advance(this.flag, false);
                }
            } else {
                this.controller.onboardingController.advance(this.flag, false);
            }
        } else {
            this.controller.onboardingController.advance(this.flag, false);
        }
        return Unit.INSTANCE;
    }

    public final boolean loading;
    public final Function0 action;
    public final boolean visible;
    public final OnboardingState state;
    public final WallpaperCatalogViewModel controller;
    public final float offset;
    public final AppState converter;
    public final boolean flag;
}
