/*
 * Suspension frame for WallpaperApplier.applyImage that keeps the original and scaled bitmaps
 * across a suspension. Resuming saves the result, sets the sign bit of label and calls the static
 * applyImage again with owner, null and zero arguments, and this frame.
 */
package app.wallpaper5;

import android.graphics.Bitmap;

public final class WallpaperApplyContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Bitmap original;
    public final WallpaperApplier owner;
    public Bitmap scaled;
    public Object result;
    public int label;

    public WallpaperApplyContinuation(WallpaperApplier wallpaperApplier, kotlin.coroutines.jvm.internal.ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = wallpaperApplier;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WallpaperApplier.applyImage(this.owner, null, null, null, null, 0, null, null, this);
    }
}
