/*
 * Resume state for LiveWallpaperController.checkAndRemove. Its fields hold an iterator, key, item
 * and counters, but resumption changes only result and label before re-entering checkAndRemove
 * with itself.
 */
package app.wallpaper5;

import app.wallpaper2.LiveWallpaperController;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;

public final class IterationContinuation extends ContinuationImpl {
    public ho.a_2 cursor;
    public int index;
    public int count;
    public Iterator iterator;
    public String key;
    public RewardUnlockEvent item;
    public int label;
    public final LiveWallpaperController owner;
    public Object result;

    public IterationContinuation(LiveWallpaperController liveWallpaperController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = liveWallpaperController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE sets only the sign bit, so label 1 becomes -2147483647,
        // and a repeated resumption leaves it unchanged.
        this.label |= Integer.MIN_VALUE;
        LiveWallpaperController liveWallpaperController = this.owner;
        return liveWallpaperController.checkAndRemove(null, this);
    }
}
