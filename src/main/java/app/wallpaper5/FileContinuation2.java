/*
 * Suspension frame for WallpaperApplier.copyToTempFile that keeps the file it works on. On resume
 * it saves the result, sets the sign bit of label and calls copyToTempFile again with owner, null
 * and this frame.
 */
package app.wallpaper5;

import java.io.File;

public final class FileContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public File file;
    public Object result;
    public int label;
    public final WallpaperApplier owner;

    public FileContinuation2(WallpaperApplier wallpaperApplier, kotlin.coroutines.jvm.internal.ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = wallpaperApplier;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WallpaperApplier.copyToTempFile(this.owner, null, this);
    }
}
