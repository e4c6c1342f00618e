/*
 * Ties paywall purchase observation to a lifecycle. ON_START starts it with the stored pro flag,
 * context, states and product id. ON_STOP stops it using only the loading and sheet states, and
 * all other events are ignored.
 */
package app.ui4;

import android.content.Context;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import app.dispatch2.MutableState2;

public final class PaywallLifecycleObserver implements LifecycleEventObserver {
    public final Context context;
    public final MutableState2 error;
    public final boolean isPro;
    public final MutableState2 loading;
    public final MutableState2 onPurchase;
    public final String productId;
    public final MutableState2 sheetState;

    public PaywallLifecycleObserver(boolean isPro, Context context, MutableState2 loading, MutableState2 error, String productId, MutableState2 sheetState, MutableState2 onPurchase) {
        this.isPro = isPro;
        this.context = context;
        this.loading = loading;
        this.error = error;
        this.productId = productId;
        this.sheetState = sheetState;
        this.onPurchase = onPurchase;
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // The two checks are separate ifs, but an event holds one value, so at most one of them
        // fires per call.
        if (event == Lifecycle.Event.ON_START) {
            OnboardingPlanCards.startObserving(this.isPro, this.context, this.loading, this.error, this.productId, this.sheetState, this.onPurchase);
        }
        if (event == Lifecycle.Event.ON_STOP) {
            OnboardingPlanCards.stopObserving(this.loading, this.sheetState);
        }
    }
}
