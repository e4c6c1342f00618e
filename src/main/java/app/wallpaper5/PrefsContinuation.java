/*
 * Resume state for WallpaperRepository2.getTheme. Resumption stores the value in result, sets
 * label's sign bit and calls getTheme again with itself; preferences is not changed here.
 */
package app.wallpaper5;

import android.content.SharedPreferences;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrefsContinuation extends ContinuationImpl {
    public int label;
    public final WallpaperRepository2 owner;
    public SharedPreferences preferences;
    public Object result;

    public PrefsContinuation(WallpaperRepository2 wallpaperRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.owner = wallpaperRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getTheme(this);
    }
}
