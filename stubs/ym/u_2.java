// kotlin.collections.EmptyMap under its shrunk name (R8): `a` is the empty map.
package ym;

public final class u_2 {
    public static final java.util.Map a = java.util.Collections.emptyMap();

    private u_2() {}
}
