/*
 * Picks a lazy holder by LazyMode. SYNCHRONIZED passes the initializer to the SynchronizedLazy
 * constructor. PUBLICATION and NONE build an empty holder, assign the initializer, and set
 * storedValue to the Uninitialized object.
 */
package app.wallpaper3

import callback.ClickAction
import core.LazyMode
import core.LazyValue
import core.PublicationLazy
import core.SynchronizedLazy
import core.Uninitialized
import core.UnsafeLazy

public fun createLazy(mode: LazyMode, initializer: ClickAction): LazyValue {
    val uninitialized = Uninitialized
    return when (mode) {
        LazyMode.SYNCHRONIZED -> SynchronizedLazy(initializer)
        LazyMode.PUBLICATION -> {
            val lazy = PublicationLazy()
            lazy.initializer = initializer
            lazy.storedValue = uninitialized
            lazy
        }
        LazyMode.NONE -> {
            val lazy = UnsafeLazy()
            lazy.initializer = initializer
            lazy.storedValue = uninitialized
            lazy
        }
    }
}

public fun synchronizedLazy(initializer: ClickAction): SynchronizedLazy = SynchronizedLazy(initializer)
