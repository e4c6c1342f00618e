/*
 * Resume state for CatalogRepository.fetchWallpapers. Resumption stores the value in result, sets
 * label's sign bit and re-enters with itself; url is not changed here.
 */
package app.wallpaper5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import okhttp3.HttpUrl;

public final class UrlContinuation extends ContinuationImpl {
    public int label;
    public final CatalogRepository owner;
    public Object result;
    public HttpUrl url;

    public UrlContinuation(CatalogRepository catalogRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = catalogRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchWallpapers(null, this);
    }
}
