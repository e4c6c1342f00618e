/*
 * Frame for a suspended CancellableWaitKt.withTimeoutChecked call; invokeSuspend stores the
 * resumed value, sets label's sign bit to mark a resumption and calls withTimeoutChecked again
 * with this frame.
 */
package app.wallpaper5;

import app.wallpaper3.CancellableWaitKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ProfileContinuation(Continuation completion) {
        super(completion);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return CancellableWaitKt.withTimeoutChecked(null, null, null, 0L, 0L, this);
    }
}
