package app.wallpaper5;

/**
 * Frame for WallpaperRepository.fetchEveryScreen. invokeSuspend re-enters it with owner and this
 * object once the label sign bit is set.
 */
public final class ReminderContinuation extends en.Continuation2 {
    public Object result;
    public int label;
    public final WallpaperRepository owner;

    public ReminderContinuation(WallpaperRepository wallpaperRepository, en.Continuation2 continuation2) {
        super(continuation2);
        this.owner = wallpaperRepository;
    }

    @Override // en.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WallpaperRepository.fetchEveryScreen(this.owner, this);
    }
}
