/*
 * Dispose callback that first passes the stored PaywallLifecycleObserver to the lifecycle object's
 * j method. It then calls CategoryComposables.onObserverRemoved with the two stored states, in
 * that order.
 */
package app.ui4;

import app.dispatch2.ClickListener;
import app.dispatch2.MutableState2;

public final class DisposeObserverEffect implements ClickListener {
    public final androidx.lifecycle.o0_2 lifecycleOwner;
    public final PaywallLifecycleObserver observer;
    public final MutableState2 state;
    public final MutableState2 flag;

    public DisposeObserverEffect(androidx.lifecycle.o0_2 lifecycle, PaywallLifecycleObserver observer, MutableState2 state, MutableState2 flag) {
        this.lifecycleOwner = lifecycle;
        this.observer = observer;
        this.state = state;
        this.flag = flag;
    }

    @Override
    public final void dispose() {
        androidx.lifecycle.o0_2 lifecycle = this.lifecycleOwner;
        PaywallLifecycleObserver observer = this.observer;
        lifecycle.j(observer);
        CategoryComposables.onObserverRemoved(state, flag);
    }
}
