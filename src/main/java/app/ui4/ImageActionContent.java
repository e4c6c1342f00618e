/*
 * Two-argument function object that, when the S check on the obj2 flags passes, supplies a click
 * action plus CategoryComposableSingletons.chooseImageContent to c1.s5_2.n. The action is an
 * ImageSaveAction built from the context, picker, both states, label and host. It is rebuilt only
 * when one of those inputs is reported changed or P() returns h1.k.a.
 */
package app.ui4;

import actions.ImageSaveAction;
import android.content.Context;

public final class ImageActionContent implements kotlin.jvm.functions.Function2 {
    public final h1.y0_2 pendingState;
    public final Context context;
    public final h1.y0_2 flagState;
    public final e.j_2 picker;
    public final MainViewModel host;
    public final String label;

    public ImageActionContent(Context context, e.j_2 picker, h1.y0_2 pendingState, h1.y0_2 flagState, String label, MainViewModel host) {
        this.pendingState = pendingState;
        this.context = context;
        this.flagState = flagState;
        this.picker = picker;
        this.host = host;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h1.h0_2 composer = (h1.h0_2) obj;
        int changedFlags = ((Number) obj2).intValue();
        // Only the low two bits of obj2 are consulted, and the second argument to S is false
        // exactly when they equal 2. When S returns false, the else branch calls V() and emits
        // nothing.
        if (composer.S(changedFlags & 1, (changedFlags & 3) != 2)) {
            // The non-short-circuit | makes all six f/h calls run even after one of them returns
            // true.
            boolean changed = composer.f(this.pendingState) | composer.h(this.context) | composer.f(this.flagState) | composer.h(this.picker) | composer.h(this.host) | composer.f(this.label);
            Object remembered = composer.P();
            if (changed || remembered == h1.k.a) {
                // A newly built action is handed to m0 and also used directly below. Otherwise the
                // object from P() is cast to Function0 and used.
                ImageSaveAction action = new ImageSaveAction(this.context, this.picker, this.pendingState, this.flagState, this.label, this.host);
                composer.m0(action);
                remembered = action;
            }
            c1.s5_2.n((kotlin.jvm.functions.Function0) remembered, null, false, null, null, null, CategoryComposableSingletons.chooseImageContent, composer, 805306368, 510);
        } else {
            composer.V();
        }
        return xm.b0_2.a;
    }
}
