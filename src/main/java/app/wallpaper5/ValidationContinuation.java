/*
 * Resume state for ApiClient.executeRequest, called in its static form with the client as first
 * argument. Resumption stores the value in response, sets label's sign bit and re-enters with
 * itself.
 */
package app.wallpaper5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidationContinuation extends ContinuationImpl {
    public int label;
    public final ApiClient owner;
    public Object response;

    public ValidationContinuation(ApiClient apiClient, ContinuationImpl continuation) {
        super(continuation);
        this.owner = apiClient;
    }

    /**
     * Resuming can throw ApiException out of executeRequest (Kotlin declares no checked exceptions).
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.response = obj;
        this.label |= Integer.MIN_VALUE;
        ApiClient apiClient = this.owner;
        return ApiClient.executeRequest(apiClient, null, this);
    }
}
