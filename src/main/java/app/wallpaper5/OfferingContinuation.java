/*
 * Frame holding the key, lock, index and count of a suspended BillingManager.prepareAccess call;
 * invokeSuspend records the resumed value, sets label's sign bit as a resumption marker and
 * re-enters prepareAccess with this frame.
 */
package app.wallpaper5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OfferingContinuation extends ContinuationImpl {
    public int label;
    public String key;
    public ho.a_2 lock;
    public int index;
    public int count;
    public Object result;
    public final BillingManager billingManager;

    public OfferingContinuation(BillingManager this$0, ContinuationImpl completion) {
        super(completion);
        this.billingManager = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.billingManager.prepareAccess(this);
    }
}
