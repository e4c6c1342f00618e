/*
 * Signals that an anchored drag has finished, as a cancellation. It skips stack capture by setting
 * an empty trace and returning itself.
 */
package app.menu;

import java.util.concurrent.CancellationException;

public final class AnchoredDragCancellationException extends CancellationException {
    public AnchoredDragCancellationException() {
        super("Anchored drag finished");
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(TraceConstants.EMPTY_TRACE);
        return this;
    }
}
