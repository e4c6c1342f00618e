package app.wallpaper.compose

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// kotlinx.coroutines' launch with its default arguments (BuildersKt.launch$default) under the
// translator's name: a null context or start takes the default, [mask] is R8's defaults mask.
object DelayKt {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) {
            (block as suspend (CoroutineScope) -> Any?).invoke(this)
        }
}
