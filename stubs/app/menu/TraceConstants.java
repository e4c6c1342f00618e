// Stand-in for the empty stack trace that Compose foundation's cheap cancellations set on themselves
// (under the translator's name): a shared empty array.
package app.menu;

public final class TraceConstants {
    public static final StackTraceElement[] EMPTY_TRACE = new StackTraceElement[0];

    private TraceConstants() {
    }
}
