package collections;

import java.util.List;

/** Kotlin's CollectionsKt.toList and first under the translator's name. */
public final class CollectionUtils {
    private CollectionUtils() {}

    public static List toList(Iterable items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }

    /** CollectionsKt.first: the first of [items] (throws when there is none). */
    public static Object first(Iterable items) {
        return kotlin.collections.CollectionsKt.first(items);
    }
}
