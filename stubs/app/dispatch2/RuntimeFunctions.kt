package app.dispatch2

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Another translation's names for the runtime's static helpers that ScrollContainer calls: rememberUpdatedState,
// derivedStateOf(policy, calculation) and the composition's coroutine scope (createCompositionCoroutineScope), each
// handed on to the real runtime.
object RuntimeFunctions {
    @JvmStatic fun rememberUpdatedState(value: Any?, composer: Composer2): StateValue {
        var out: androidx.compose.runtime.State<Any?>? = null
        (composer as h1.h0_2).call { out = rememberUpdatedState(value) }
        return StateValue(out!!)
    }

    @JvmStatic fun derivedStateOf(policy: Token, calculation: Function0<*>): DerivedState =
        DerivedState(derivedStateOf((policy as PolicyToken).policy) { calculation.invoke() })

    /** The composition's scope (its apply context and a job of its own), cancelled when the slot is forgotten. */
    @OptIn(InternalComposeApi::class)
    @JvmStatic fun createScope(composer: Composer2): app.coroutines.TaskScope =
        app.coroutines.TaskScope(CoroutineScope((composer as h1.h0_2).composer.applyCoroutineContext + Job()))
}
