/*
 * Suspension frame for CatalogFetcher.fetch that keeps the CatalogQuery being fetched. Resuming
 * saves the result, sets the sign bit of label and calls the static fetch again with owner, a null
 * query and this frame.
 */
package app.wallpaper5;

import app.core3.CatalogFetcher;

public final class FetchContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CatalogQuery request;
    public Object result;
    public int label;
    public final CatalogFetcher owner;

    public FetchContinuation2(CatalogFetcher catalogFetcher, kotlin.coroutines.jvm.internal.ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = catalogFetcher;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CatalogFetcher.fetch(this.owner, null, this);
    }
}
