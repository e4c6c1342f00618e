package a0

import androidx.compose.material3.Text
import app.ui4.AppState

// Lowered composable lambdas that R8 merged into one class; [kind] picks the body. Kind 22 is an
// interest chip's label: the collection's name in the app's language, else its key.
class p2_2(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            22 -> {
                val state = first as AppState
                val key = second as String
                (composer as h1.h0_2).call { Text(state.collectionLabels[key] ?: key) }
            }
        }
        return Unit
    }
}
