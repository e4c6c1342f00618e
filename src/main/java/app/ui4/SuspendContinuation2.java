/*
 * Continuation frame for WallpaperCatalogViewModel.refreshCatalog. On resume it stores the result
 * in value, sets the sign bit of result while keeping its lower bits, and calls refreshCatalog
 * again with this frame.
 */
package app.ui4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation2 extends ContinuationImpl {
    public int result;
    public final WallpaperCatalogViewModel state;
    public Object value;

    public SuspendContinuation2(WallpaperCatalogViewModel wallpaperCatalogViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.state = wallpaperCatalogViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.result |= Integer.MIN_VALUE;
        return WallpaperCatalogViewModel.refreshCatalog(this.state, this);
    }
}
