/*
 * Holds the key, AccessState, account and index of a suspended BillingManager.signInWithGoogle
 * call; invokeSuspend stores the resumed value, marks a resumption through label's sign bit and
 * calls signInWithGoogle again with this frame.
 */
package app.wallpaper5;

import access.AccessState;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductInfoContinuation extends ContinuationImpl {
    public int label;
    public String key;
    public AccessState accessState;
    public ag.d_2 account;
    public int index;
    public Object result;
    public final BillingManager billingManager;

    public ProductInfoContinuation(BillingManager this$0, ContinuationImpl completion) {
        super(completion);
        this.billingManager = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.billingManager.signInWithGoogle(null, this);
    }
}
