/*
 * Frame for a suspended WallpaperRepository.fetchResult call; invokeSuspend stores the resumed
 * value, sets label's sign bit and calls the static fetchResult again with the owning repository
 * and this frame.
 */
package app.wallpaper5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WallpaperRepository repository;

    public ResultContinuation(WallpaperRepository this$0, ContinuationImpl completion) {
        super(completion);
        this.repository = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return WallpaperRepository.fetchResult(this.repository, this);
    }
}
