/*
 * Resume state for CatalogRepository.executeRequest. Resumption stores the value in result, sets
 * label's sign bit and re-enters executeRequest with itself; the url field is not changed here.
 */
package app.wallpaper5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import okhttp3.HttpUrl;

public final class EndpointContinuation extends ContinuationImpl {
    public int label;
    public final CatalogRepository owner;
    public Object result;
    public HttpUrl url;

    public EndpointContinuation(CatalogRepository catalogRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = catalogRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.executeRequest(null, this);
    }
}
