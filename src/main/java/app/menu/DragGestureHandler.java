/*
 * Pointer-input handler that runs a PointerGestureBlock for the wallpaper item through
 * DelayKt.runInScope. Branch 0 builds block variant 0, and any other branch builds variant 1. The
 * coroutine's suspended marker is passed up so the caller suspends; any other result is replaced
 * by Unit.
 */
package app.menu;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.core.Unit;

import app.intrinsics.CoroutineSingletons;

import app.ui2.WallpaperItem;

import app.wallpaper.compose.DelayKt;

public final class DragGestureHandler implements PointerInputEventHandler {
    public final int branch;
    public final WallpaperItem state;

    public DragGestureHandler(WallpaperItem wallpaperItem, int i) {
        this.branch = i;
        this.state = wallpaperItem;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope pointerScope, kotlin.coroutines.Continuation continuation) {
        switch (this.branch) {
            case 0:
                Object scoped = DelayKt.runInScope(new PointerGestureBlock(pointerScope, this.state, null, 0), continuation);
                return scoped != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : scoped;
            default:
                Object result = DelayKt.runInScope(new PointerGestureBlock(pointerScope, this.state, null, 1), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
        }
    }
}
