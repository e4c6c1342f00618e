/*
 * Runnable that loads a home preview snapshot synchronously with the stored strength, size and
 * cancellation signal, then resumes the waiting continuation with the result. A thrown error or a
 * failed result still resumes it, with the fallback value.
 */
package app.wallpaper5;

import android.os.CancellationSignal;
import kotlin.ResultKt;
import app.preview.HomePreviewSource;
import app.wallpaper.compose.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;

public final class RenderTask implements Runnable {
    public final CancellableContinuation continuation;
    public final CancellationSignal signal;
    public final float strength;
    public final int width;
    public final HomePreviewSource loader;
    public final int height;

    public RenderTask(CoroutineScope scope, CancellableContinuation cancellableContinuation, HomePreviewSource homePreviewSource, float strength, int width, int height, CancellationSignal cancellationSignal) {
        this.continuation = cancellableContinuation;
        this.loader = homePreviewSource;
        this.strength = strength;
        this.width = width;
        this.height = height;
        this.signal = cancellationSignal;
    }

    @Override
    public final void run() {
        Object failure;
        try {
            failure = HomePreviewSource.loadSnapshot(this.loader, this.strength, this.width, this.height, this.signal);
        } catch (Throwable error) {
            failure = ResultKt.createFailure(error);
        }
        One4HomePreviewResult fallback = new One4HomePreviewResult(3);
        // kotlin.Result.Failure results are swapped for One4HomePreviewResult(3) before resuming, so the
        // continuation never receives one.
        One4HomePreviewResult one4HomePreviewResult = (One4HomePreviewResult) (failure instanceof kotlin.Result.Failure ? fallback : failure);
        this.continuation.resume(one4HomePreviewResult, CancellationHandlers.ON_CANCELLATION);
    }
}
