/*
 * Resume state for WallpaperRepository2.fetchInstallReferrer. Resumption stores the value in
 * result, sets resumeState's sign bit and re-enters with itself; label, cursor and preferences are
 * not changed here.
 */
package app.wallpaper5;

import android.content.SharedPreferences;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PreferencesContinuation extends ContinuationImpl {
    public ho.a_2 cursor;
    public int label;
    public final WallpaperRepository2 owner;
    public SharedPreferences preferences;
    public Object result;
    public int resumeState;

    public PreferencesContinuation(WallpaperRepository2 wallpaperRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.owner = wallpaperRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.fetchInstallReferrer(this);
    }
}
