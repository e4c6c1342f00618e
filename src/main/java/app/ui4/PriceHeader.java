/*
 * Replays one of three screen calls with a stored AppState, bottom inset, view model and enabled
 * flag. Variant 0 is BrowseScreen, 1 is CreateScreen, and any other value draws
 * HomeScreenKt.DetailPane with a weight of 1 as its modifier. The four-argument constructor always
 * selects variant 2; the six-argument one takes the variant as given.
 */
package app.ui4;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PriceHeader implements Function2 {
    public final int variant;
    public final AppState appState;
    public final float bottomInset;
    public final WallpaperCatalogViewModel viewModel;
    public final boolean enabled;

    public PriceHeader(AppState appState, float bottomInset, WallpaperCatalogViewModel viewModel, boolean enabled) {
        this.variant = 2;
        this.appState = appState;
        this.bottomInset = bottomInset;
        this.viewModel = viewModel;
        this.enabled = enabled;
    }

    public PriceHeader(AppState appState, float bottomInset, WallpaperCatalogViewModel viewModel, boolean enabled, int flags, int variant) {
        this.variant = variant;
        this.appState = appState;
        this.bottomInset = bottomInset;
        this.viewModel = viewModel;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    h1.h0_2 composer = (h1.h0_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // Variants 0 and 1 only type-check the incoming Integer and pass h1.q_2.N(1)
                    // onward.
                    int changed = h1.q_2.N(1);
                    CategoryComposables.BrowseScreen(appState, this.bottomInset, viewModel, enabled, composer, changed);
                    break;
                }
            case 1:
                {
                    h1.h0_2 composer = (h1.h0_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int changed = h1.q_2.N(1);
                    CategoryComposables.CreateScreen(appState, this.bottomInset, viewModel, enabled, composer, changed);
                    break;
                }
            default:
                {
                    h1.h0_2 composer = (h1.h0_2) composerArg;
                    int changed = (Integer) changedArg;
                    // Skipped when changed & 3 equals 2, for example changed 2 or 6; composer.V
                    // then runs instead of the pane.
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        if (!(1.0F > 0.0)) {
                            f0.a_2.a("invalid weight; must be greater than zero");
                        }
                        // Fill the remaining space of the parent row or column
                        e0.k1_2 weight = new e0.k1_2(1.0F, true);
                        // Compared with the detail branch of PaywallContent3, only the modifier
                        // (this weight rather than e0.c2_2.c) and the flag word 0 instead of 3072
                        // differ.
                        HomeScreenKt.DetailPane(appState, this.bottomInset, viewModel, weight, enabled, false, composer, 0, 32);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
        }
        return Unit.INSTANCE;
    }
}
