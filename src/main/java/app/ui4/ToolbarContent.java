/*
 * Draws a confirm button for text editing when invoked with an h1.h0_2 and an Integer. It reuses
 * or rebuilds a TextSubmitAction over the five h1.y0_2 states, the CreationText and the
 * controller. The button is enabled based on the text state's current string.
 */
package app.ui4;

import app.wallpaper5.CreationText;

public final class ToolbarContent implements kotlin.jvm.functions.Function2 {
    public final CreationText creationText;
    public final h1.y0_2 textState;
    public final h1.y0_2 fontState;
    public final h1.y0_2 colorState;
    public final CreationController creationController;
    public final h1.y0_2 sizeState;
    public final h1.y0_2 alignmentState;

    public ToolbarContent(h1.y0_2 textState, h1.y0_2 fontState, h1.y0_2 colorState, h1.y0_2 sizeState, h1.y0_2 alignmentState, CreationText creationText, CreationController creationController) {
        this.creationText = creationText;
        this.textState = textState;
        this.fontState = fontState;
        this.colorState = colorState;
        this.creationController = creationController;
        this.sizeState = sizeState;
        this.alignmentState = alignmentState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h1.h0_2 composerImpl = (h1.h0_2) obj;
        int changed = (Integer) obj2;
        // changed = 2 makes the second argument false. When S returns false, the else branch calls
        // V and c1.s5_2.n is not called.
        if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
            CreationText state = this.creationText;
            boolean stateChanged = composerImpl.f(state);
            h1.y0_2 text = this.textState;
            // The non-short-circuit | means every f or h call runs on each pass, even after one
            // has reported a change.
            boolean textChanged = stateChanged | composerImpl.f(text);
            h1.y0_2 font = this.fontState;
            boolean fontChanged = textChanged | composerImpl.f(font);
            h1.y0_2 color = this.colorState;
            boolean colorChanged = fontChanged | composerImpl.f(color);
            CreationController creationController = this.creationController;
            // The controller is compared with h, while every other captured value uses f.
            boolean controllerChanged = colorChanged | composerImpl.h(creationController);
            h1.y0_2 size = this.sizeState;
            boolean sizeChanged = controllerChanged | composerImpl.f(size);
            h1.y0_2 alignment = this.alignmentState;
            boolean anyChanged = sizeChanged | composerImpl.f(alignment);
            Object cached = composerImpl.P();
            // A new TextSubmitAction replaces the cached one whenever any captured value changed
            // or the slot holds h1.k.a.
            if (anyChanged || cached == h1.k.a) {
                TextSubmitAction action = new TextSubmitAction(text, font, color, size, alignment, state, creationController);
                composerImpl.m0(action);
                cached = action;
            }
            // The enabled flag is the negation of un.h_2.F applied to the current text, read again
            // on each pass.
            c1.s5_2.n((kotlin.jvm.functions.Function0) cached, null, !un.h_2.F((String) text.getValue()), null, null, null, ToolbarLambdas.confirmButtonContent, composerImpl, 805306368, 506);
        } else {
            composerImpl.V();
        }
        return xm.b0_2.a;
    }
}
