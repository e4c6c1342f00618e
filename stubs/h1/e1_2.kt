package h1

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

// Stand-in for Compose's MutableIntState implementation under its shrunk name: `h` reads the value
// and `i` sets it, both on a real MutableIntState, so a composition that reads it recomposes.
class e1_2(value: Int) : MutableIntState by mutableIntStateOf(value) {
    fun h(): Int = intValue
    fun i(value: Int) { intValue = value }
}
