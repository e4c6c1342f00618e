package app.wallpaper5;

import app.wallpaper3.WallpaperTasks;
import mn.ClickAction;
import mn.ValueCallback;

/**
 * Frame for WallpaperTasks.applyWallpaper. invokeSuspend stores the resumed value, sets the sign
 * bit of label and re-enters it with this object.
 */
public final class ApplyContinuation extends en.Continuation2 {
    public ClickAction lock;
    public ClickAction mutex;
    public Object result;
    public Settings settings;
    public ActivityLaunchCoroutine wallpaper;
    public int label;
    public ValueCallback homeState;
    public ValueCallback lockState;

    public ApplyContinuation(cn.Continuation2 continuation2) {
        super(continuation2);
    }

    @Override // en.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WallpaperTasks.applyWallpaper(null, null, null, null, null, null, this);
    }
}
