package app.wallpaper5;

/**
 * Frame for AdManager.waitInitialDelay. Resuming re-enters it on owner with this object and the
 * label sign bit set.
 */
public final class ClearContinuation extends en.Continuation2 {
    public Object result;
    public int label;
    public final AdManager owner;

    public ClearContinuation(AdManager adManager, en.Continuation2 continuation2) {
        super(continuation2);
        this.owner = adManager;
    }

    @Override // en.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.waitInitialDelay(null, this);
    }
}
