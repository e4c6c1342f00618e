/*
 * Continuation frame for WallpaperCatalogViewModel.fetchRecentPage: on resume it keeps the result,
 * sets label's sign bit and re-enters fetchRecentPage on the captured view model with 0 and
 * itself.
 */
package app.ui4;

import continuation.ContinuationImpl;

public final class ScopeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WallpaperCatalogViewModel this$0;

    public ScopeContinuation(WallpaperCatalogViewModel wallpaperCatalogViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = wallpaperCatalogViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchRecentPage(0, this);
    }
}
