/*
 * Suspension frame for WallpaperTasks.applyWallpaper that keeps its lock, mutex, settings,
 * wallpaper, homeState and lockState values across a suspension. Resuming stores the delivered
 * result, sets the sign bit of label and calls applyWallpaper again with null arguments and this
 * frame.
 */
package app.wallpaper5;

import app.wallpaper3.WallpaperTasks;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ApplyContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Function0 lock;
    public Function0 mutex;
    public Object result;
    public Settings settings;
    public ActivityLaunchCoroutine wallpaper;
    public int label;
    public Function1 homeState;
    public Function1 lockState;

    public ApplyContinuation(kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WallpaperTasks.applyWallpaper(null, null, null, null, null, null, this);
    }
}
