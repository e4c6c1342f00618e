/*
 * Resume state for LiveWallpaperController.fetchIntent. Resumption stores the value in result,
 * sets the sign bit of resumeState (not label) and re-enters fetchIntent with itself; cache,
 * cursor and label are not changed here.
 */
package app.wallpaper5;

import app.wallpaper2.LiveWallpaperController;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImageLoadContinuation extends ContinuationImpl {
    public Wallpaper cache;
    public ho.a_2 cursor;
    public int label;
    public final LiveWallpaperController owner;
    public Object result;
    public int resumeState;

    public ImageLoadContinuation(LiveWallpaperController liveWallpaperController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = liveWallpaperController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        LiveWallpaperController liveWallpaperController = this.owner;
        return liveWallpaperController.fetchIntent(null, this);
    }
}
