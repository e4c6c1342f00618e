/*
 * Resume state for CatalogRepository.loadCreator. Resumption stores the value in result, sets
 * label's sign bit and re-enters loadCreator with itself, returning its result.
 */
package app.wallpaper5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuation extends ContinuationImpl {
    public int label;
    public final CatalogRepository owner;
    public Object result;

    public ServiceContinuation(CatalogRepository catalogRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = catalogRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        CatalogRepository catalogRepository = this.owner;
        return catalogRepository.loadCreator(null, this);
    }
}
