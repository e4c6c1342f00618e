/*
 * Receives values through a(Object, Continuation) and acts on the view model according to variant.
 * Variants 0 and 1 refresh the recommended list when the value is true, and variant 2 loads the
 * next catalog page when it is true. Any other variant writes the received string into the catalog
 * state as the onboarding gift. False values do nothing, and every path returns xm.b0_2.a
 * directly.
 */
package app.ui4;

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
            case 0:
                // The value is unboxed as a Boolean, so a null value would throw here.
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
                String str = (String) obj;
                kotlinx.coroutines.flow.MutableStateFlow stateFlow = this.viewModel.getCatalogState();
                // Retry until the compare-and-set of the updated state succeeds.
                while (true) {
                    // A fresh value is read on each pass, so an update made by another writer
                    // between the read and the compareAndSet is kept rather than overwritten.
                    Object value = stateFlow.getValue();
                    // Only the onboarding gift's id takes the new string.
                    AppState appState = ((AppState) value).withOnboardingGift(str);
                    if (stateFlow.compareAndSet(value, appState)) {
                        return xm.b0_2.a;
                    }
                }
        }
    }
}
