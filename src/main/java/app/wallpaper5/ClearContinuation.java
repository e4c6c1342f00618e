/*
 * Suspension frame for AdManager.waitInitialDelay that holds the owning manager. On resume it
 * saves the result, sets the sign bit of label and re-enters waitInitialDelay on owner with a null
 * first argument and this frame.
 */
package app.wallpaper5;

public final class ClearContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final AdManager owner;

    public ClearContinuation(AdManager adManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = adManager;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.waitInitialDelay(null, this);
    }
}
