/*
 * Waits 150 ms for variant 0 or 120 ms otherwise, then computes FilterPreviewSuspendLambda on the
 * Default dispatcher and writes the result into the produceState value. The variant also selects
 * the lambda's last argument: 1 for variant 0, otherwise 2.
 */
package app.ui4

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.wallpaper5.CreationProject

class DelayedSetter(
    private val variant: Int,
    private val controller: CreationController,
    private val project: CreationProject
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(scope: ProduceStateScope<Any?>) {
        delay(if (variant == 0) 150L else 120L)
        scope.value = withContext(
            Dispatchers.Default,
            FilterPreviewSuspendLambda(controller, project, null, if (variant == 0) 1 else 2)
                as suspend CoroutineScope.() -> Any?
        )
    }
}
