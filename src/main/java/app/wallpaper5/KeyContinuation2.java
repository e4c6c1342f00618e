package app.wallpaper5;

/**
 * Frame for BillingManager.reserveTrialAttempt, holding key and name. Resuming re-enters it on
 * owner with the label sign bit set.
 */
public final class KeyContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String key;
    public String name;
    public Object result;
    public int label;
    public final BillingManager owner;

    public KeyContinuation2(BillingManager billingManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = billingManager;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.reserveTrialAttempt(null, this);
    }
}
