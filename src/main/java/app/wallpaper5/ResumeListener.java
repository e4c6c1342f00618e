/*
 * Callback that resumes a waiting continuation with Unit, ignoring the result argument.
 */
package app.wallpaper5;

import kotlin.Unit;
import app.wallpaper.compose.CancellableContinuation;

public final class ResumeListener implements df.a_2 {
    public final CancellableContinuation continuation;

    public ResumeListener(CancellableContinuation cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void a(df.d_2 result) {
        // Callbacks arriving after the continuation stopped being active are dropped rather than
        // resuming it again.
        if (this.continuation.isActive()) {
            this.continuation.resumeWith(Unit.INSTANCE);
        }
    }
}
