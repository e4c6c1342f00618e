package app.saveable

import android.os.Bundle
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.SaverScope

// Stand-in for Compose saveable's SaveableHolder (rememberSaveable's holder) under the translator's name:
// the saver (a Compose Saver's save, called with its scope) and the value that its provider saves into the
// registry, which decides what can be saved.
class SaveableHolder(
    @JvmField var saver: ValueSaver,
    @JvmField var registry: SaveableStateRegistry?,
    @JvmField var value: Any?,
) : SaverScope {
    override fun canBeSaved(value: Any): Boolean = registry?.canBeSaved(value) ?: true

    fun interface ValueSaver {
        fun save(scope: SaverScope, value: Any): Any?
    }
}

// Stand-in for an entry of androidx.savedstate's registry under the translator's name: its provider
// writes the saved state into a bundle (`f`), or there is none.
class SavedStateEntry(@JvmField var provider: Provider?) {
    fun interface Provider {
        fun f(bundle: Bundle)
    }
}
