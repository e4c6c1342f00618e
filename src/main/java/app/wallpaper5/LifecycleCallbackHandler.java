/*
 * Resumes a suspended coroutine when the ad content is dismissed or fails to show, so the waiting
 * caller continues in both cases. A show failure also updates the owner's AdsState flow first.
 */
package app.wallpaper5;

import com.google.android.gms.ads.AdError;
import fc.AdContentCallback;

public final class LifecycleCallbackHandler extends AdContentCallback {
    public final app.wallpaper.compose.CancellableContinuation continuation;
    public final AdManager owner;

    public LifecycleCallbackHandler(AdManager adManager, app.wallpaper.compose.CancellableContinuation cancellableContinuation) {
        this.owner = adManager;
        this.continuation = cancellableContinuation;
    }

    @Override // fc.AdContentCallback
    public final void onDismissed() {
        app.wallpaper.compose.CancellableContinuation cancellableContinuation = this.continuation;
        // Resuming only while the continuation is active skips one that has already completed or
        // been cancelled.
        if (cancellableContinuation.isActive()) {
            cancellableContinuation.resumeWith(kotlin.Unit.INSTANCE);
        }
    }

    @Override // fc.AdContentCallback
    public final void onShowFailed(AdError loadAdError) {
        AdsState adsState;
        Object value2;
        kotlinx.coroutines.flow.MutableStateFlow stateFlow = this.owner.getStateFlow();
        // Compare-and-set loop: re-read and retry until no other writer has changed the state
        // between read and write, so concurrent updates are not lost.
        do {
            value2 = stateFlow.getValue();
            adsState = (AdsState) value2;
        } while (!stateFlow.compareAndSet(value2, AdsState.copyWith(adsState, false, false, true, false, 11)));
        // The flow is updated before the coroutine is resumed.
        app.wallpaper.compose.CancellableContinuation cancellableContinuation = this.continuation;
        if (cancellableContinuation.isActive()) {
            cancellableContinuation.resumeWith(kotlin.Unit.INSTANCE);
        }
    }

    @Override // fc.AdContentCallback
    public final void onShown() {
        // Showing needs no action here; only dismissal or a show failure resumes the coroutine.
        this.owner.getClass();
    }
}
