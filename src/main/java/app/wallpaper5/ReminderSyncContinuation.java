package app.wallpaper5;

/**
 * Frame for WallpaperRepository.fetchCollection, holding four strings. Its state field, not a
 * label, gets the sign bit on resume.
 */
public final class ReminderSyncContinuation extends en.Continuation2 {
    public String body;
    public String channel;
    public String tag;
    public String title;
    public Object result;
    public int state;
    public final WallpaperRepository owner;

    public ReminderSyncContinuation(WallpaperRepository wallpaperRepository, en.Continuation2 continuation2) {
        super(continuation2);
        this.owner = wallpaperRepository;
    }

    @Override // en.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchCollection(null, null, this);
    }
}
