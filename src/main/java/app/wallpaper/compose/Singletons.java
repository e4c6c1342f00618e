/*
 * Holds two distinct cn.g instances, first and second, created when the class loads.
 */
package app.wallpaper.compose;

public final class Singletons implements cn.g {
    public static final Singletons first;
    public static final Singletons second;

    static {
        first = new Singletons();
        second = new Singletons();
    }
}
