/*
 * Resume state for AdManager.checkConsentAndReady. Resumption stores result, sets label's sign bit
 * and re-enters through owner2, the AdManager given to the constructor; owner, activity, listener
 * and replace are not changed here.
 */
package app.wallpaper5;

import android.app.Activity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReplaceContinuation extends ContinuationImpl {
    public Activity activity;
    public int label;
    public kotlin.jvm.functions.Function0 listener;
    public AdManager owner;
    public final AdManager owner2;
    public boolean replace;
    public Object result;

    public ReplaceContinuation(AdManager adManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner2 = adManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        AdManager adManager = this.owner2;
        return adManager.checkConsentAndReady(null, null, false, this);
    }
}
