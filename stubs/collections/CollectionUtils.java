package collections;

import java.util.List;

/** Kotlin's CollectionsKt.toList under the translator's name. */
public final class CollectionUtils {
    private CollectionUtils() {}

    public static List toList(Iterable items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }
}
