package a0

import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope

// Lowered suspend lambdas of material3 and foundation that R8 merged under one shrunk name ([kind]
// is the merged class's tag; the completion is unused): kind 11 runs the text-field cursor's blink
// (w0.i_2), the others show the tooltip state they captured.
@OptIn(ExperimentalMaterial3Api::class)
class e2_2(@JvmField val state: Any?, completion: Any?, @JvmField val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        if (kind == 11) (state as w0.i_2).a() else (state as c1.l9_2).real.show()
}

// Plain stand-in for a lowered suspend lambda of a library under its shrunk name (its real body is
// not identified): it takes a value and does nothing with it.
class u_2(@JvmField val block: Any?, @JvmField val state: Any?, completion: Any?, @JvmField val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = Unit
}
