/*
 * Resume state for HomePreviewSource.fetchSnapshot. On resumption it stores the delivered value in
 * result, sets the sign bit of label and calls fetchSnapshot again with itself, returning whatever
 * that call returns.
 */
package app.wallpaper5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.preview.HomePreviewSource;

public final class BitmapContinuation2 extends ContinuationImpl {
    public int label;
    public final HomePreviewSource owner;
    public Object result;

    public BitmapContinuation2(HomePreviewSource homePreviewSource, ContinuationImpl continuation) {
        super(continuation);
        this.owner = homePreviewSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchSnapshot(0.0f, 0, 0, this);
    }
}
