package collections;

/** Kotlin's MapsKt.mapCapacity under the translator's name: a hash map's capacity for that many entries. */
public final class SingletonMaps {
    private SingletonMaps() {}

    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) return expectedSize;
        if (expectedSize < 3) return expectedSize + 1;
        if (expectedSize < (1 << 30)) return (int) (expectedSize / 0.75F + 1.0F);
        return Integer.MAX_VALUE;
    }
}
