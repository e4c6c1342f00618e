/*
 * Keeps the key, iterator and current key of a suspended BillingManager.resolveCreditLinks call
 * between suspensions; invokeSuspend saves the resumed value, sets label's sign bit to mark a
 * resumption and re-enters resolveCreditLinks with this frame.
 */
package app.wallpaper5;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductsContinuation extends ContinuationImpl {
    public String key;
    public Iterator iterator;
    public String currentKey;
    public Object result;
    public int label;
    public final BillingManager billingManager;

    public ProductsContinuation(BillingManager this$0, ContinuationImpl completion) {
        super(completion);
        this.billingManager = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.billingManager.resolveCreditLinks(null, this);
    }
}
