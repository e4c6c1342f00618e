/*
 * Takes one of two paths when invoked. With flag set it only runs the given action. Otherwise it
 * records the product's id in state, then hands the scope to xn.e0_2.B together with a new a0.s_2
 * built from the store, product, offset, callback and state.
 */
package app.ui4;

import app.dispatch2.y0_2;
import kotlin.jvm.functions.Function0;
import app.wallpaper5.Wallpaper;
import kotlin.Unit;
import app.wallpaper.compose.c0_2;

public final class LoadProductAction implements Function0 {
    public LoadProductAction(boolean flag, Function0 action, Wallpaper product, c0_2 scope, y0_2 state, WallpaperViewModel store, float offset, Function0 callback) {
        this.flag = flag;
        this.action = action;
        this.product = product;
        this.scope = scope;
        this.state = state;
        this.store = store;
        this.offset = offset;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        if (this.flag) {
            this.action.invoke();
        } else {
            // The id is written before the hand-off, so state already holds this product's id when
            // a0.s_2 receives it.
            this.state.setValue(this.product.id);
            xn.e0_2.B(this.scope, null, null, new a0.s_2(this.store, this.product, this.offset, this.callback, this.state, null, 3), 3);
        }
        return Unit.INSTANCE;
    }

    public final boolean flag;
    public final Function0 action;
    public final Wallpaper product;
    public final c0_2 scope;
    public final y0_2 state;
    public final WallpaperViewModel store;
    public final float offset;
    public final Function0 callback;
}
