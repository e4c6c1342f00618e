/*
 * Suspension frame for WallpaperRepository.fetchCollection that keeps the title, body, channel and
 * tag strings across a suspension. Resuming stores the result, sets the sign bit of state and
 * re-enters fetchCollection on owner with null arguments and this frame.
 */
package app.wallpaper5;

public final class ReminderSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String body;
    public String channel;
    public String tag;
    public String title;
    public Object result;
    public int state;
    public final WallpaperRepository owner;

    public ReminderSyncContinuation(WallpaperRepository wallpaperRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = wallpaperRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchCollection(null, null, this);
    }
}
