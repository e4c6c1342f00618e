/*
 * Converts a GenerationEntry into a Wallpaper through the GenerationStore's toWallpaper and passes
 * the result to the onComplete callback when invoked. The conversion runs at invoke time, not at
 * construction, so it sees the store as it is at that moment.
 */
package app.ui4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.wallpaper5.GenerationEntry;
import app.wallpaper5.GenerationStore;
import app.wallpaper5.Wallpaper;
import kotlin.Unit;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final Function1 onComplete;
    public final GenerationStore source;
    public final GenerationEntry target;

    public DeferredAction(Function1 onComplete, GenerationStore source, GenerationEntry target, int kind) {
        this.kind = kind;
        this.onComplete = onComplete;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object obj;
        // Both branches run the same conversion and callback, so kind has no effect on the
        // outcome.
        switch (this.kind) {
            case 0:
                Wallpaper wallpaper = this.source.toWallpaper(this.target);
                this.onComplete.invoke(wallpaper);
                obj = Unit.INSTANCE;
                break;
            default:
                Wallpaper wallpaper2 = this.source.toWallpaper(this.target);
                this.onComplete.invoke(wallpaper2);
                obj = Unit.INSTANCE;
                break;
        }
        return obj;
    }
}
