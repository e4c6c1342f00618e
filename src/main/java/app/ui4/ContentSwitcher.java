/*
 * Chooses what a catalog screen body emits, reading three state holders again on every call. If
 * the CreationState in selectedTab has a project, ListItemHost.ProjectDetail is shown under a
 * composer.Z key made from that project's id. Otherwise OnboardingState.expanded in flagState
 * picks between ListItemHost.ExpandedGrid and headerStyle.a, which gets a title and a
 * WallpaperTabContent body built from the remaining captured fields.
 */
package app.ui4;

import app.catalog.AccessInfo;
import app.wallpaper5.CreationProject;

public final class ContentSwitcher implements kotlin.jvm.functions.Function2 {
    public final WallpaperCatalogViewModel viewModel;
    public final float height;
    public final u1.c_2 headerStyle;
    public final h1.y0_2 selectedTab;
    public final h1.y0_2 uiState;
    public final h1.y0_2 flagState;
    public final boolean isFavorites;
    public final AccessInfo sectionItems;
    public final r9.c_2 actions;

    public ContentSwitcher(WallpaperCatalogViewModel viewModel, float height, u1.c_2 headerStyle, h1.y0_2 selectedTab, h1.y0_2 uiState, h1.y0_2 flagState, boolean isFavorites, AccessInfo sectionItems, r9.c_2 actions) {
        this.viewModel = viewModel;
        this.height = height;
        this.headerStyle = headerStyle;
        this.selectedTab = selectedTab;
        this.uiState = uiState;
        this.flagState = flagState;
        this.isFavorites = isFavorites;
        this.sectionItems = sectionItems;
        this.actions = actions;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h1.h0_2 composer = (h1.h0_2) obj;
        int intValue = ((Number) obj2).intValue();
        // Flags arrive in the second argument, and the second argument to composer.S is false only
        // when their low two bits equal 2. For example, 2 gives S(0, false) and 3 gives S(1,
        // true). When S returns false, only composer.V runs.
        if (composer.S(1 & intValue, (intValue & 3) != 2)) {
            h1.o2_2 selectedTab = this.selectedTab;
            CreationProject project = ((CreationState) selectedTab.getValue()).project;
            WallpaperCatalogViewModel nc = this.viewModel;
            h1.y0_2 uiState = this.uiState;
            if (project != null) {
                composer.b0(723995194);
                CreationProject current = ((CreationState) selectedTab.getValue()).project;
                // The project is read again, and its id, or null, goes to composer.Z. This branch
                // therefore ends with two composer.p(false) calls, one for each opening call,
                // while the other branches have one b0 and one p each.
                composer.Z(439570751, current != null ? current.id : null);
                ListItemHost.ProjectDetail((AppState) uiState.getValue(), nc, composer, 0);
                composer.p(false);
                composer.p(false);
            } else {
                boolean expanded = ((OnboardingState) this.flagState.getValue()).expanded;
                float height = this.height;
                if (expanded) {
                    composer.b0(439574512);
                    ListItemHost.ExpandedGrid((AppState) uiState.getValue(), nc, height, composer, 0);
                    composer.p(false);
                } else {
                    composer.b0(439578606);
                    // The title is the literal "Favorites" when AppState.favorites is set;
                    // otherwise it is the name() of AppState.category.
                    String str = ((AppState) uiState.getValue()).favorites ? "Favorites" : ((AppState) uiState.getValue()).category.name();
                    // WallpaperTabContent receives uiState itself rather than its current value,
                    // along with height, the view model, isFavorites, sectionItems and actions.
                    r1.d_2 tabContent = r1.i_2.d(1992317480, new WallpaperTabContent(height, nc, this.isFavorites, this.sectionItems, this.actions, uiState), composer);
                    this.headerStyle.a(str, tabContent, composer, 48);
                    composer.p(false);
                }
            }
        } else {
            composer.V();
        }
        return xm.b0_2.a;
    }
}
