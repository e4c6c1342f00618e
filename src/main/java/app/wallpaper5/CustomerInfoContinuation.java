/*
 * Carries the key, error and CustomerInfo of a suspended BillingManager.refreshEntitlement call
 * across suspensions; invokeSuspend saves the resumed value, sets label's sign bit so
 * refreshEntitlement treats the call as a resumption, then re-enters it with this frame.
 */
package app.wallpaper5;

import com.revenuecat.purchases.CustomerInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CustomerInfoContinuation extends ContinuationImpl {
    public String key;
    public Exception error;
    public CustomerInfo customerInfo;
    public Object result;
    public int label;
    public final BillingManager billingManager;

    public CustomerInfoContinuation(BillingManager this$0, ContinuationImpl completion) {
        super(completion);
        this.billingManager = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.billingManager.refreshEntitlement(this);
    }
}
