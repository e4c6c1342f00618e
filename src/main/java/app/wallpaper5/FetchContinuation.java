/*
 * Resume state for the static SalesFetcher.fetchSales. Resumption records the value and label's
 * sign bit, then re-enters fetchSales with itself.
 */
package app.wallpaper5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.io.IOException;
import org.json.JSONException;

public final class FetchContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public FetchContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        try {
            return SalesFetcher.fetchSales(null, this);
        } catch (Exception e) {
            // rethrow throws e unchanged through an erased generic cast, so checked exceptions
            // pass through without wrapping. It never returns, so the outer throw is never
            // reached.
            throw FetchContinuation.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
