/*
 * Disposable effect body that registers a PaywallLifecycleObserver on the lifecycle, built from
 * the refresh flag, context, key and four states. It returns a DisposeObserverEffect holding the
 * lifecycle, the observer and the first and third states, which is run when the effect leaves
 * composition or its keys change.
 */
package app.ui4

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle

internal class LifecycleObserverEffect(
    private val lifecycle: Lifecycle,
    private val enabled: Boolean,
    private val context: Context,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val key: String,
    private val thirdState: MutableState<*>,
    private val fourthState: MutableState<*>,
) : DisposableEffectScope.() -> DisposableEffectResult {
    override fun DisposableEffectScope.invoke(): DisposableEffectResult {
        val observer =
            PaywallLifecycleObserver(
                refresh = enabled,
                context = context,
                loading = firstState,
                error = secondState,
                productId = key,
                sheetState = thirdState,
                onRefresh = fourthState,
            )
        lifecycle.addObserver(observer)
        // If the lifecycle is already at least STARTED when the effect runs, the paywall state is
        // refreshed right away. The refresh uses the same arguments the observer was given.
        if (lifecycle.currentState >= Lifecycle.State.STARTED) {
            refreshPaywallState(
                refresh = enabled,
                context = context,
                loading = firstState,
                error = secondState,
                productId = key,
                sheetState = thirdState,
                onRefresh = fourthState,
            )
        }
        // The observer is handed to the dispose result so the same instance can be removed later.
        return DisposeObserverEffect(lifecycle, observer, firstState, thirdState)
    }
}
