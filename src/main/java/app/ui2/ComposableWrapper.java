/*
 * Stores every argument of one SurfaceContent.render call so it can be replayed as a two-argument
 * function. invoke takes the composer and checks that the second argument is an Integer. It
 * forwards the fields with a changed value derived from flags and returns Unit.
 */
package app.ui2;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposableWrapper implements Function2 {
    public final SurfaceState state;
    public final x1.q_2 modifier;
    public final float padding;
    public final e2.a1 brush;
    public final long startColor;
    public final long endColor;
    public final float cornerRadius;
    public final float elevation;
    public final r1.d_2 content;
    public final int flags;

    public ComposableWrapper(
        SurfaceState state,
        x1.q_2 modifier,
        float padding,
        e2.a1 brush,
        long startColor,
        long endColor,
        float cornerRadius,
        float elevation,
        r1.d_2 content,
        int flags
    ) {
        this.state = state;
        this.modifier = modifier;
        this.padding = padding;
        this.brush = brush;
        this.startColor = startColor;
        this.endColor = endColor;
        this.cornerRadius = cornerRadius;
        this.elevation = elevation;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        h1.h0_2 composer = (h1.h0_2) composerObject;
        ((Integer) changedObject).getClass();
        // Bit 0 is forced on before h1.q_2.N; for flags 0 the input is 1.
        int changed = h1.q_2.N(flags | 1);
        // The argument order matches the field order, with composer and changed appended at the
        // end.
        SurfaceContent.render(state, modifier, padding, brush, startColor, endColor, cornerRadius, elevation, content, composer, changed);
        return Unit.INSTANCE;
    }
}
