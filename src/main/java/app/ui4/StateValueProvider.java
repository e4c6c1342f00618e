/*
 * Function0 that passes one field of its GlassSettings to h1.q_2.A and returns the result: matte
 * for kind 0, filter for kind 1 and strengths for any other kind.
 */
package app.ui4;

import app.wallpaper5.GlassSettings;

public final class StateValueProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final GlassSettings settings;

    public StateValueProvider(GlassSettings settings, int i) {
        this.kind = i;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        // The field is read on each invoke, not at construction, so a new result object is
        // produced per call.
        switch (this.kind) {
            case 0:
                return h1.q_2.A(this.settings.matte);
            case 1:
                return h1.q_2.A(this.settings.filter);
            default:
                return h1.q_2.A(this.settings.strengths);
        }
    }
}
