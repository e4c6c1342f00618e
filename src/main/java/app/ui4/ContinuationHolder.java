package app.ui4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.wallpaper5.Wallpaper;

/**
 * Resume state for a suspended createFromWallpaper call (applyWallpaper in another version). The fields carry its values between
 * suspensions.
 */
public final class ContinuationHolder extends ContinuationImpl {
    public Wallpaper wallpaper;
    public PhotoAdjustment options;
    public float scale;
    public Object result;
    public int label;
    public final CreationController controller;

    public ContinuationHolder(CreationController controller, ContinuationImpl completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks this holder as being resumed when createFromWallpaper receives it
        // back.
        label |= 0x80000000;
        return controller.createFromWallpaper(null, 0.0F, null, this);
    }
}
