/*
 * Keeps the wallpaper, bitmap and label of a suspended BitmapPipeline.createShareIntent call
 * between suspensions; invokeSuspend stores the resumed value, sets label's sign bit as a
 * resumption marker and re-enters createShareIntent on the owning pipeline with this frame.
 */
package app.wallpaper5;

import android.graphics.Bitmap;
import app.bitmap.BitmapPipeline;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BitmapContinuation extends ContinuationImpl {
    public Wallpaper wallpaper;
    public Bitmap bitmap;
    public Object result;
    public int label;
    public final BitmapPipeline pipeline;

    public BitmapContinuation(BitmapPipeline this$0, ContinuationImpl completion) {
        super(completion);
        this.pipeline = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.pipeline.createShareIntent(null, null, this);
    }
}
