package app.dispatch2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

// Compose's MutableIntState implementation under another translation's name: `h` reads the value and `i` sets it,
// both on a real MutableIntState.
class e1_2(value: Int) : MutableIntState by mutableIntStateOf(value) {
    fun h(): Int = intValue
    fun i(value: Int) { intValue = value }
}
