package h1

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

// Stand-in for Compose's MutableFloatState implementation under its shrunk name: `h` reads the value of a real
// MutableFloatState, so a composition that reads it recomposes.
class d1_2(value: Float) : MutableFloatState by mutableFloatStateOf(value) {
    fun h(): Float = floatValue
}
