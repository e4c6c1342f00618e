/*
 * Holds the flag of a suspended BillingManager.runAccountAction call between suspensions;
 * invokeSuspend saves the resumed value, sets label's sign bit as a resumption marker and
 * re-enters runAccountAction with this frame.
 */
package app.wallpaper5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurchaseContinuation extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public int label;
    public final BillingManager billingManager;

    public PurchaseContinuation(BillingManager this$0, ContinuationImpl completion) {
        super(completion);
        this.billingManager = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.billingManager.runAccountAction(null, false, this);
    }
}
