/*
 * Holds the page, count, items list and ShuffleRange of a suspended WallpaperPager.loadPage call;
 * invokeSuspend saves the resumed value, sets label's sign bit as a resumption marker and
 * re-enters loadPage with this frame.
 */
package app.wallpaper5;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public int label;
    public int page;
    public int count;
    public List items;
    public ShuffleRange range;
    public Object result;
    public final WallpaperPager pager;

    public SyncContinuation(WallpaperPager this$0, ContinuationImpl completion) {
        super(completion);
        this.pager = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.pager.loadPage(0, this);
    }
}
