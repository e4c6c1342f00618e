/*
 * Holds a layer together with an observable Compose offset state initialized from 0L.
 */
package app.ui4

import androidx.compose.runtime.MutableState

class LayerController(layer: h2.b_2) {
    val layer: h2.b_2 = layer
    val offsetState: MutableState<d2.b_2> = androidx.compose.runtime.mutableStateOf(d2.b_2(0L))
}
