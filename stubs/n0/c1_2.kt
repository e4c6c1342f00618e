package n0

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Stand-in for a lowered pointer handler under a shrunk name: a press is recorded in [pressState] and emitted to
// the interaction source, and released or cancelled when the pointer goes up.
class c1_2(
    private val scope: CoroutineScope, private val pressState: h1.y0_2<Any?>,
    private val source: c0.i_2, private val target: Any?,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onPress = { offset ->
            val press = PressInteraction.Press(offset)
            pressState.value = press
            scope.launch { source.real.emit(press) }
            val released = tryAwaitRelease()
            scope.launch { source.real.emit(if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press)) }
            pressState.value = null
        })
    }
}
