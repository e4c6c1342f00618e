package collections;

import java.util.Collection;

/** Kotlin's collectionSizeOrDefault under the translator's name: a collection's size, else the default. */
public final class CollectionSizes {
    private CollectionSizes() {}

    public static int sizeHint(Iterable items, int fallback) {
        return items instanceof Collection ? ((Collection) items).size() : fallback;
    }
}
