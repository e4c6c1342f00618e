package u1

import androidx.compose.runtime.saveable.SaveableStateHolder

// Stand-in for SaveableStateHolderImpl under its shrunk name: wraps the holder that
// rememberSaveableStateHolder() gives.
class e_2(@JvmField val real: SaveableStateHolder) : c_2, SaveableStateHolder by real, h1.Unwrap {
    override fun unwrap(): Any = real
}
