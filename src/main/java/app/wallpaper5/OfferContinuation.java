/*
 * Saves the key, block, lock holder, lock and index of a suspended WallpaperRenderer.withKeyLock
 * call; invokeSuspend stores the resumed value, sets label's sign bit to mark a resumption and
 * re-enters withKeyLock on the renderer with this frame.
 */
package app.wallpaper5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class OfferContinuation extends ContinuationImpl {
    public int label;
    public String key;
    public Function1 block;
    public ho.c_2 lockHolder;
    public ho.a_2 lock;
    public int index;
    public Object result;
    public final WallpaperRenderer renderer;

    public OfferContinuation(WallpaperRenderer this$0, ContinuationImpl completion) {
        super(completion);
        this.renderer = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.renderer.withKeyLock(null, null, this);
    }
}
