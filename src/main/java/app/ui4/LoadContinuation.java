package app.ui4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public int result;
    public final WallpaperCatalogViewModel state;
    public Object value;

    public LoadContinuation(WallpaperCatalogViewModel wallpaperCatalogViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.state = wallpaperCatalogViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit of result, then re-enters applyWallpaper (loadWallpaper in this frame's
        // version) with null and 0.0f as the first two arguments. The lower bits of result are kept.
        this.result |= Integer.MIN_VALUE;
        return this.state.applyWallpaper(null, 0.0f, this);
    }
}
