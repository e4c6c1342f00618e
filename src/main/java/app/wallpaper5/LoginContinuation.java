/*
 * Resumes BillingManager.updateProfile: invokeSuspend saves the value handed back by the coroutine
 * in result, sets label's sign bit so the call is read as a resumption, and passes this frame back
 * to updateProfile.
 */
package app.wallpaper5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds updateProfile state across suspensions, namely the key.
 */
public final class LoginContinuation extends ContinuationImpl {

    public String key;
    public Object result;
    public int label;
    public final BillingManager billingManager;

    public LoginContinuation(BillingManager this$0, ContinuationImpl completion) {
        super(completion);
        this.billingManager = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.billingManager.updateProfile(null, this);
    }
}
