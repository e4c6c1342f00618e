/*
 * Suspension frame for WallpaperTasks.runDelayedCheck. Resuming records the result, sets the sign
 * bit of state and calls runDelayedCheck again with zero, null and this frame.
 */
package app.wallpaper5;

import app.wallpaper3.WallpaperTasks;

public final class DelayedCheckContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;

    public DelayedCheckContinuation(kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return WallpaperTasks.runDelayedCheck(0L, null, this);
    }
}
