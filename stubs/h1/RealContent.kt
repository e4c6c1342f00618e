package h1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

// Helper of the Compose stand-ins (no library counterpart): runs content that is written as a
// lambda class over the real Composer (invoke(Composer, Int)) inside real composable code.
@Composable
fun RealContent(block: Any) {
    @Suppress("UNCHECKED_CAST")
    (block as Function2<Composer, Int, Any?>).invoke(currentComposer, 0)
}
