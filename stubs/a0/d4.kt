package a0

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Stand-in for Compose foundation's TapGestureDetectorKt under its shrunk name: `d` is detectTapGestures as lowered
// Java calls it (scope, onDoubleTap, onTap, its continuation, the defaults mask), handing each tap's position on as a
// boxed offset (d2.b_2).
object d4 {
    @JvmStatic fun d(scope: PointerInputScope, onDoubleTap: ((Any?) -> Any?)?, onTap: ((Any?) -> Any?)?, continuation: Continuation<Any?>, mask: Int): Any? =
        suspend {
            scope.detectTapGestures(
                onDoubleTap = onDoubleTap?.let { f -> { offset: Offset -> f(offset.boxed()); Unit } },
                onTap = onTap?.let { f -> { offset: Offset -> f(offset.boxed()); Unit } },
            )
        }.startCoroutineUninterceptedOrReturn(continuation)

    private fun Offset.boxed() = d2.b_2((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
}
