/*
 * Holds the arguments of one HomeScreenKt.TopBar call and replays it when invoked with a composer.
 * It sets bit 0 of flags before that value goes through h1.q_2.N.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopBarContent implements Function2 {
    public final AppState content;
    public final float elevation;
    public final WallpaperCatalogViewModel viewModel;
    public final x1.q_2 colors;
    public final boolean isSelected;
    public final boolean isEnabled;
    public final int flags;
    public final int changed;

    public TopBarContent(AppState appState, float elevation, WallpaperCatalogViewModel wallpaperCatalogViewModel, x1.q_2 modifier, boolean isSelected, boolean isEnabled, int flags, int changed) {
        this.content = appState;
        this.elevation = elevation;
        this.viewModel = wallpaperCatalogViewModel;
        // The constructor's modifier parameter is stored in the field named colors and is passed
        // to TopBar as the fourth argument.
        this.colors = modifier;
        this.isSelected = isSelected;
        this.isEnabled = isEnabled;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HomeScreenKt.TopBar(this.content, this.elevation, this.viewModel, this.colors, this.isSelected, this.isEnabled, (h1.h0_2) obj, h1.q_2.N(this.flags | 1), this.changed);
        return Unit.INSTANCE;
    }
}
