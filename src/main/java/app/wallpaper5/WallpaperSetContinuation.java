/*
 * Suspension frame for WallpaperApplier.setWallpaperWithRetry. It keeps the bitmap, target
 * installation, WallpaperManager, destination request, slot, applied flag and an int state across
 * a suspension. On resume it saves the result, sets the sign bit of label and re-enters
 * setWallpaperWithRetry on owner with null and false arguments and this frame.
 */
package app.wallpaper5;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

public final class WallpaperSetContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Bitmap bitmap;
    public boolean applied;
    public WallpaperInstallation target;
    public Object result;
    public Integer slot;
    public WallpaperManager manager;
    public WallpaperDestination request;
    public int state;
    public int label;
    public final WallpaperApplier owner;

    public WallpaperSetContinuation(WallpaperApplier wallpaperApplier, kotlin.coroutines.jvm.internal.ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = wallpaperApplier;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.setWallpaperWithRetry(null, null, null, null, null, false, null, this);
    }
}
