/*
 * Resume state for a suspended Fetcher.fetch call: invokeSuspend stores the result, sets the top
 * bit of label and passes this object back into fetch with a null first argument.
 */
package app.ui4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutines2.Fetcher;

public final class ProfileContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Fetcher fetcher;

    public ProfileContinuation(Fetcher fetcher, Continuation completion) {
        super(completion);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return fetcher.fetch(null, this);
    }
}
