/*
 * Resume state for WallpaperRepository2.fetchWallpapers. The constructor does not set owner, so it
 * must be assigned before any resumption, or invokeSuspend throws NullPointerException.
 */
package app.wallpaper5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Set;

public final class SetContinuation extends ContinuationImpl {
    public int label;
    public WallpaperRepository2 owner;
    public Set set;
    public Object result;

    public SetContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchWallpapers(null, this);
    }
}
