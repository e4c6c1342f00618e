/*
 * Resumes BillingManager.verifyTrial: invokeSuspend stores the value handed back by the coroutine
 * in result, sets label's sign bit, which tells verifyTrial that this frame is its own rather than
 * a fresh caller's, then calls verifyTrial again with it.
 */
package app.wallpaper5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

/**
 * Holds verifyTrial state across suspensions: key, block, lock, index and the start time.
 */
public final class CustomerInfoLoadContinuation extends ContinuationImpl {
    public int label;
    public String key;
    public Function1 block;
    public ho.a_2 lock;
    public int index;
    public long startTime;
    public Object result;
    public final BillingManager billingManager;

    public CustomerInfoLoadContinuation(BillingManager this$0, ContinuationImpl completion) {
        super(completion);
        this.billingManager = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.billingManager.verifyTrial(null, null, this);
    }
}
