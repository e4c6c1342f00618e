/*
 * Frame for a suspended AdsStateLoader.load call: invokeSuspend records the resumed value, sets
 * label's sign bit to mark a resumption, and calls load again with this frame.
 */
package app.wallpaper5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdsStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public AdsStateContinuation(Continuation completion) {
        super(completion);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AdsStateLoader.load(null, false, false, false, this);
    }
}
