/*
 * Finishes a HashSetBuilder's backing storage and returns the shared EMPTY builder when nothing
 * was added; also offers a singleton set helper.
 */
package app.wallpaper3

import builders.HashSetBuilder

public fun HashSetBuilder.orDefault(): HashSetBuilder {
    val map = backing
    map.finish()
    return if (map.length > 0) this else HashSetBuilder.EMPTY
}

public fun <T> singletonSet(element: T): Set<T> {
    return java.util.Collections.singleton(element)
}

public abstract class CollectionUtils {

    public abstract fun release()

}
