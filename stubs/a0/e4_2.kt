package a0

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

// Stand-in for Compose foundation's TransformGestureDetectorKt under its shrunk name: `j` is
// detectTransformGestures (pan and zoom not locked), handing the gesture's centroid and pan on as boxed
// offsets (d2.b_2), then its zoom and rotation.
object e4_2 {
    @JvmStatic suspend fun j(scope: PointerInputScope, onGesture: Function4<Any?, Any?, Any?, Any?, Any?>) =
        scope.detectTransformGestures { centroid, pan, zoom, rotation -> onGesture.invoke(centroid.boxed(), pan.boxed(), zoom, rotation) }

    private fun Offset.boxed() = d2.b_2((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
}
