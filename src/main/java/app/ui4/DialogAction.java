/*
 * Picks one of two screens on each invoke: variant 0 draws CategoryComposables.GenerateScreen and
 * any other value draws PaywallScreensKt.DefaultScreen. Both get the stored appState, viewModel
 * and enabled flag plus the given composer.
 */
package app.ui4;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DialogAction implements Function2 {
    public final int variant;
    public final AppState appState;
    public final WallpaperCatalogViewModel viewModel;
    public final boolean enabled;

    public DialogAction(AppState appState, WallpaperCatalogViewModel viewModel, boolean enabled, int flags, int variant) {
        this.variant = variant;
        this.appState = appState;
        this.viewModel = viewModel;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        h1.h0_2 composer = (h1.h0_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (variant) {
            case 0:
                {
                    // Each branch only type-checks the incoming Integer and passes h1.q_2.N(1), so
                    // no flag bits from the caller reach either screen.
                    int changed = h1.q_2.N(1);
                    CategoryComposables.GenerateScreen(appState, this.viewModel, enabled, composer, changed);
                    break;
                }
            default:
                {
                    int changed = h1.q_2.N(1);
                    PaywallScreensKt.DefaultScreen(appState, this.viewModel, enabled, composer, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
