package app.ui4;

/**
 * Flow collector that reacts to each emitted value according to variant. Variants 0 to 2 expect a
 * Boolean and the default expects a String.
 */
public final class ToggleCollector implements ao.i_2 {
    public final int variant;
    public final WallpaperCatalogViewModel viewModel;

    public ToggleCollector(WallpaperCatalogViewModel wallpaperCatalogViewModel, int variant) {
        this.variant = variant;
        this.viewModel = wallpaperCatalogViewModel;
    }

    @Override
    public final Object a(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.variant) {
            // Variants 0 and 1 behave identically: both refresh recommendations on true.
            case 0:
                if ((Boolean) obj) {
                    this.viewModel.refreshRecommended();
                }
                return xm.b0_2.a;
            case 1:
                if ((Boolean) obj) {
                    this.viewModel.refreshRecommended();
                }
                return xm.b0_2.a;
            case 2:
                if ((Boolean) obj) {
                    this.viewModel.loadNextCatalogPage();
                }
                return xm.b0_2.a;
            default:
                // Any non-String value other than null throws ClassCastException here.
                String str = (String) obj;
                ao.e1_2 stateFlow = this.viewModel.catalogState;
                // Retry until the compare-and-set of the updated state succeeds.
                while (true) {
                    Object value = stateFlow.getValue();
                    // Only the third copy argument takes the new string. The two trailing ints are
                    // forwarded unchanged.
                    AppState appState = AppState.copy((AppState) value, false, null, str, false, false, null, null, false, false, false, false, null, null, null, null, false, null, null, null, false, null, null, null, false, false, null, null, null, false, null, null, null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, false, null, null, false, null, -9, 8191);
                    if (stateFlow.i(value, appState)) {
                        return xm.b0_2.a;
                    }
                }
        }
    }
}
