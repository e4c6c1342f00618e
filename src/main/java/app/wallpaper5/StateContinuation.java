/*
 * Suspension frame for CatalogRepository.loadTranslations. On resume it stores the result, sets
 * the sign bit of label and calls loadTranslations on owner again with null arguments and this
 * frame.
 */
package app.wallpaper5;

public final class StateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final CatalogRepository owner;

    public StateContinuation(CatalogRepository catalogRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = catalogRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadTranslations(null, null, this);
    }
}
