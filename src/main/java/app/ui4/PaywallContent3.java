/*
 * Hosts three screen calls in one Function2, selected by which constructor built it. Variant 0
 * replays HomeScreenKt.WallpaperPreview for a wallpaper and three callbacks. Variant 2 replays
 * HomeScreenKt.DailyScreen with fixed arguments. Variant 1 reads an AppState holder on every call
 * and routes to the detail pane or to one of the destination screens. The four Object fields hold
 * different types per variant, so each branch's casts rely on the constructor having set the
 * matching variant.
 */
package app.ui4;

import kotlin.jvm.functions.Function2;
import r9.Campaign;
import access.TrialState;
import app.wallpaper5.Wallpaper;
import kotlin.Unit;

public final class PaywallContent3 implements Function2 {
    public final int variant;
    public final float bottomInset;
    /**
     * A Wallpaper in variant 0, a WallpaperCatalogViewModel in variant 1 and an AppState in
     * variant 2; second to fourth likewise change type by variant.
     */
    public final Object first;
    public final boolean enabled;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public PaywallContent3(Wallpaper first, boolean enabled, float bottomInset, kotlin.jvm.functions.Function1 second, kotlin.jvm.functions.Function1 third, kotlin.jvm.functions.Function1 fourth, int flags) {
        variant = 0;
        this.first = first;
        this.enabled = enabled;
        this.bottomInset = bottomInset;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public PaywallContent3(AppState first, float bottomInset, WallpaperCatalogViewModel second, TrialState third, Campaign fourth, boolean enabled, int flags) {
        variant = 2;
        this.first = first;
        this.bottomInset = bottomInset;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.enabled = enabled;
    }

    /**
     * Variant 1 stores no AppState of its own. It reads one from the fourth argument's holder on
     * each invoke, so a new destination is picked up without building a new object.
     */
    public PaywallContent3(float bottomInset, WallpaperCatalogViewModel first, boolean enabled, TrialState second, Campaign third, h1.y0_2 fourth) {
        variant = 1;
        this.bottomInset = bottomInset;
        this.first = first;
        this.enabled = enabled;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Wallpaper wallpaper = (Wallpaper) this.first;
                    kotlin.jvm.functions.Function1 firstCallback = (kotlin.jvm.functions.Function1) this.second;
                    kotlin.jvm.functions.Function1 secondCallback = (kotlin.jvm.functions.Function1) this.third;
                    kotlin.jvm.functions.Function1 thirdCallback = (kotlin.jvm.functions.Function1) fourth;
                    h1.h0_2 composer = (h1.h0_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // Variants 0 and 2 ignore the incoming Integer's value and pass h1.q_2.N(1);
                    // only variant 1 uses the value directly.
                    int changed = h1.q_2.N(1);
                    HomeScreenKt.WallpaperPreview(wallpaper, this.enabled, this.bottomInset, firstCallback, secondCallback, thirdCallback, composer, changed);
                    break;
                }
            case 1:
                {
                    WallpaperCatalogViewModel viewModel = (WallpaperCatalogViewModel) this.first;
                    TrialState trial = (TrialState) this.second;
                    Campaign campaign = (Campaign) this.third;
                    h1.o2_2 appStateHolder = (h1.y0_2) fourth;
                    h1.h0_2 composer = (h1.h0_2) composerArg;
                    int changed = (Integer) changedArg;
                    // Drawing is skipped when the low two bits of changed equal 2. Changed 6
                    // (binary 110) masks to 2 and skips; 0 or 3 draws.
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        // An open detail wins over the destination, so the pane is shown whatever
                        // destination is set.
                        boolean detailOpen = ((AppState) appStateHolder.getValue()).isDetailOpen();
                        float bottomInset = this.bottomInset;
                        boolean enabled = this.enabled;
                        // Pick the screen for the current destination
                        if (detailOpen) {
                            composer.b0(-938311701);
                            HomeScreenKt.DetailPane((AppState) appStateHolder.getValue(), bottomInset, viewModel, e0.c2_2.c, enabled, false, composer, 3072, 32);
                            composer.p(false);
                        } else if (((AppState) appStateHolder.getValue()).getDestination() == Destination.Browse) {
                            composer.b0(-938306638);
                            CategoryComposables.BrowseScreen((AppState) appStateHolder.getValue(), bottomInset, viewModel, enabled, composer, 0);
                            composer.p(false);
                        } else if (((AppState) appStateHolder.getValue()).getDestination() == Destination.Daily) {
                            composer.b0(-938302365);
                            HomeScreenKt.DailyScreen((AppState) appStateHolder.getValue(), bottomInset, viewModel, trial, campaign, enabled, composer, 0);
                            composer.p(false);
                        } else if (((AppState) appStateHolder.getValue()).getDestination() == Destination.Create) {
                            composer.b0(-938297550);
                            CategoryComposables.CreateScreen((AppState) appStateHolder.getValue(), bottomInset, viewModel, enabled, composer, 0);
                            composer.p(false);
                        } else if (((AppState) appStateHolder.getValue()).getDestination() == Destination.Generate) {
                            composer.b0(-938293209);
                            CategoryComposables.GenerateScreen((AppState) appStateHolder.getValue(), viewModel, enabled, composer, 0);
                            composer.p(false);
                        } else {
                            // Reached for any destination not matched above, null included.
                            composer.b0(-938290393);
                            PaywallScreensKt.DefaultScreen((AppState) appStateHolder.getValue(), viewModel, enabled, composer, 0);
                            composer.p(false);
                        }
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    AppState appState = (AppState) this.first;
                    WallpaperCatalogViewModel viewModel = (WallpaperCatalogViewModel) this.second;
                    TrialState trial = (TrialState) this.third;
                    Campaign campaign = (Campaign) fourth;
                    h1.h0_2 composer = (h1.h0_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int changed = h1.q_2.N(1);
                    HomeScreenKt.DailyScreen(appState, this.bottomInset, viewModel, trial, campaign, this.enabled, composer, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
