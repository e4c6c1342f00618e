/*
 * Holds a single cancellable continuation in a final field that is set once at construction.
 */
package app.wallpaper5;

public final class ContinuationHolder {
    public final app.wallpaper.compose.CancellableContinuation continuation;
    public ContinuationHolder(app.wallpaper.compose.CancellableContinuation continuation) { this.continuation = continuation; }
}
