/*
 * Defers CategoryComposables.applyTemplate. The template, force flag, controller and state holder
 * are stored at construction. When invoke runs they are passed in the order force, controller,
 * state, template.
 */
package app.ui4;

import app.wallpaper5.CreationTemplate;

public final class DeferredUpdateAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final CreationTemplate template;
    public final boolean force;
    public final CreationController controller;
    public final h1.y0_2 state;

    public DeferredUpdateAction(CreationTemplate creationTemplate, boolean z, CreationController creationController, h1.y0_2 state, int i) {
        this.variant = i;
        this.template = creationTemplate;
        this.force = z;
        this.controller = creationController;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both variants make the identical call, so variant has no effect on the outcome.
        switch (variant) {
            case 0:
                CategoryComposables.applyTemplate(force, controller, state, template);
                return xm.b0_2.a;
            default:
                CategoryComposables.applyTemplate(force, controller, state, template);
                return xm.b0_2.a;
        }
    }
}
