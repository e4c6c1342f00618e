/*
 * Keeps the repository of a suspended OnboardingFeedFetch.loadOnboardingWallpapers call;
 * invokeSuspend stores the resumed value, sets label's sign bit to mark a resumption and calls
 * loadOnboardingWallpapers again with this frame.
 */
package app.wallpaper5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InstallContinuation extends ContinuationImpl {
    public WallpaperRepository2 repository;
    public Object result;
    public int label;
    public InstallContinuation(Continuation completion) {
        super(completion);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return OnboardingFeedFetch.loadOnboardingWallpapers(null, null, null, null, null, false, this);
    }
}
