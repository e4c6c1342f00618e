/*
 * Extends co.y_2 by adding only a public mutable long count.
 */
package app.wallpaper.compose;

public final class CounterDispatcher extends co.y_2 {
    public long count;
}
