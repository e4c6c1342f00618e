package a0

import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope

// A lowered suspend lambda of material3 under its shrunk name: shows the tooltip state it captured
// ([kind] is the merged class's tag; the completion is unused).
@OptIn(ExperimentalMaterial3Api::class)
class e2_2(@JvmField val state: c1.l9_2, completion: Any?, @JvmField val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = state.real.show()
}

// Plain stand-in for a lowered suspend lambda of a library under its shrunk name (its real body is
// not identified): it takes a value and does nothing with it.
class u_2(@JvmField val block: Any?, @JvmField val state: Any?, completion: Any?, @JvmField val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = Unit
}
