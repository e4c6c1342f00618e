/*
 * Click handler bound to one BrowseEntity and a view model. The integer kind, fixed at
 * construction, picks which view model call runs, and every path returns xm.b0_2.a.
 */
package app.ui4;

import app.wallpaper5.BrowseEntity;

public final class CategoryItemAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final BrowseEntity item;
    public final WallpaperViewModel viewModel;

    public CategoryItemAction(WallpaperViewModel wallpaperViewModel, BrowseEntity browseEntity, int i) {
        // kind is not checked here, so any value outside 0 to 4 falls through to the default
        // branch.
        this.kind = i;
        this.viewModel = wallpaperViewModel;
        this.item = browseEntity;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 build BrowseSelection(28, name, originalName, null, null). Kinds 2 and 4
        // use 26 and put originalName in the fourth slot instead. Kind 3 and any other value call
        // loadBrowseResults directly. CategoryItemComposable creates only kinds 0 and 1.
        switch (this.kind) {
            case 0:
                WallpaperViewModel.showBrowseResultsPage$default(this.viewModel, new BrowseSelection(28, this.item.name, this.item.originalName, null, null), 2);
                return xm.b0_2.a;
            case 1:
                WallpaperViewModel.showBrowseResultsPage$default(this.viewModel, new BrowseSelection(28, this.item.name, this.item.originalName, null, null), 2);
                return xm.b0_2.a;
            case 2:
                WallpaperViewModel.showBrowseResultsPage$default(this.viewModel, new BrowseSelection(26, this.item.name, null, this.item.originalName, null), 2);
                return xm.b0_2.a;
            case 3:
                this.viewModel.loadBrowseResults(this.item);
                return xm.b0_2.a;
            case 4:
                WallpaperViewModel.showBrowseResultsPage$default(this.viewModel, new BrowseSelection(26, this.item.name, null, this.item.originalName, null), 2);
                return xm.b0_2.a;
            default:
                this.viewModel.loadBrowseResults(this.item);
                return xm.b0_2.a;
        }
    }
}
