/*
 * On resumption records the delivered value and the sign bit of label, then re-enters
 * BillingManager.purchaseCredits with itself, returning whatever that call returns.
 */
package app.wallpaper5;

import android.app.Activity;
import com.revenuecat.purchases.models.StoreProduct;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for BillingManager.purchaseCredits; activity, product, listener, key and counters
 * persist across suspensions.
 */
public final class PurchaseContinuation2 extends ContinuationImpl {
    public Activity activity;
    public ho.a_2 cursor;
    public int flags;
    public int step;
    public int label;
    public kotlin.jvm.functions.Function1 listener;
    public final BillingManager owner;
    public Object result;
    public StoreProduct storeProduct;
    public String key;

    public PurchaseContinuation2(BillingManager billingManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = billingManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set here; flags, step and the lower bits of label are not changed.
        this.label |= Integer.MIN_VALUE;
        BillingManager billingManager = this.owner;
        return billingManager.purchaseCredits(null, null, null, null, this);
    }
}
