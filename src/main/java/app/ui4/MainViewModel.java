package app.ui4;

/**
 * The main screen's view model as another version's image pick (PickImageAction) names it; the view model in the
 * build, WallpaperCatalogViewModel, implements it.
 */
public interface MainViewModel {
    /** Shows [text] in the main screen's snackbar. */
    void message(String text);
}
