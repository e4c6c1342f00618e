package app.ui4;

import app.wallpaper5.BrowseEntity;

/**
 * The main screen's view model as another version's lowered code names it; the view model in the
 * build, WallpaperCatalogViewModel, implements it.
 */
public interface WallpaperViewModel {
    /** Opens the Browse listing of [selection] (a category, an album or a colour). */
    void showBrowseResultsPage(BrowseSelection selection);

    /** Loads the wallpapers of one album for its row on the Browse home. */
    void loadBrowseResults(BrowseEntity entity);

    /** The call with its defaults, as the lowered code makes it. */
    static void showBrowseResultsPage$default(WallpaperViewModel viewModel, BrowseSelection selection, int defaults) {
        viewModel.showBrowseResultsPage(selection);
    }
}
