/*
 * Gives a read-only view of a non-empty set; Kotlin's toSet returns a copy.
 */
package ag;

import java.util.Collections;
import java.util.Set;

/** Stand-in for kotlin.collections.CollectionsKt.toSet (minified). */
public final class SetUtils {
    public static <T> Set<T> toSet(Set<T> set) {
        return set.isEmpty() ? Collections.emptySet() : Collections.unmodifiableSet(set);
    }
}
