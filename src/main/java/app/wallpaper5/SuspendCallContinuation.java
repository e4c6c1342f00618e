/*
 * On resumption stores the delivered value in result, sets label's sign bit and calls resetAccount
 * again with itself, returning whatever that call returns.
 */
package app.wallpaper5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for BillingManager.resetAccount.
 */
public final class SuspendCallContinuation extends ContinuationImpl {
    public int label;
    public final BillingManager owner;
    public Object result;

    public SuspendCallContinuation(BillingManager billingManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = billingManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        BillingManager billingManager = this.owner;
        return billingManager.resetAccount(this);
    }
}
