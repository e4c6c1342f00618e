/*
 * Resume state for WallpaperRepository2.fetchRecommendedWallpapers. Each resumption stores the
 * delivered value in result, sets label's sign bit and re-enters that method with itself as
 * continuation.
 */
package app.wallpaper5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuation extends ContinuationImpl {
    public int label;
    public final WallpaperRepository2 owner;
    public Object result;

    public ConfigContinuation(WallpaperRepository2 wallpaperRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.owner = wallpaperRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchRecommendedWallpapers(null, this);
    }
}
