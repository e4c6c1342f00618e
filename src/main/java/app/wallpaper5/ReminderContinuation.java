/*
 * Suspension frame for WallpaperRepository.fetchEveryScreen. On resume it saves the result, sets
 * the sign bit of label and calls fetchEveryScreen on owner again, passing this frame.
 */
package app.wallpaper5;

public final class ReminderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final WallpaperRepository owner;

    public ReminderContinuation(WallpaperRepository wallpaperRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = wallpaperRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchEveryScreen(this);
    }
}
