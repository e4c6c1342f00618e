/*
 * Resume state for WallpaperRepository.fetchFilters. Resumption stores the value in result, sets
 * label's sign bit and re-enters fetchFilters with itself; key, name and items are not changed
 * here.
 */
package app.wallpaper5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

public final class ListContinuation extends ContinuationImpl {
    public String key;
    public String name;
    public int label;
    public final WallpaperRepository owner;
    public Object result;
    public List items;

    public ListContinuation(WallpaperRepository wallpaperRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = wallpaperRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchFilters(null, null, null, this);
    }
}
