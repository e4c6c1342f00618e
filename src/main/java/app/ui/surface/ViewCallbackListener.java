/*
 * Turns a size-change event into a call of a ValueCallback with one fixed View.
 */
package app.ui.surface;

import android.view.View;

import app.functions.ValueCallback;

import app.media.base.SizeListener;

public final class ViewCallbackListener implements SizeListener {
    public final ValueCallback callbackFn;
    public final View view;

    public ViewCallbackListener(ValueCallback valueCallback, View view) {
        this.callbackFn = valueCallback;
        this.view = view;
    }

    @Override // app.media.base.SizeListener
    public final void onSizeChanged(int i, int i2) {
        this.callbackFn.invoke(this.view);
    }
}
