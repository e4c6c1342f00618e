package d1

import androidx.compose.runtime.State

// State readers that R8 merged into one class under a shrunk name; kind 2 reads the animated value.
class x0_2(private val state: State<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = state.value
}
