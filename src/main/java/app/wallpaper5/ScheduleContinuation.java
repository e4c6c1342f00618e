/*
 * Resume state for WallpaperRepository.searchAlbums. Resumption stores the value in result, sets
 * label's sign bit and re-enters searchAlbums with itself, returning its result.
 */
package app.wallpaper5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScheduleContinuation extends ContinuationImpl {
    public int label;
    public final WallpaperRepository owner;
    public Object result;

    public ScheduleContinuation(WallpaperRepository wallpaperRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = wallpaperRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.searchAlbums(null, false, false, this);
    }
}
