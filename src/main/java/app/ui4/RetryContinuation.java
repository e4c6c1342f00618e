/*
 * Holds the suspended state of owner.renderPreview. On resume it stores the incoming value in
 * result, sets the sign bit of label, and calls renderPreview again with itself as the
 * continuation, passing null and 0.0f.
 */
package app.ui4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public RetryContinuation(CreationController owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.renderPreview(null, 0.0f, this);
    }

    public Object result;
    public final CreationController owner;
    public int label;
}
