/*
 * Captures the arguments of one SliderLayout.slider call so that it can be replayed as a
 * two-argument function. invoke casts the composer, checks the Integer argument and forwards the
 * fields with a changed value derived from flags. It returns Unit.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ParamsLambda implements Function2 {
    public final float size;
    public final Function1 onValueChange;
    public final x1.q_2 modifier;
    public final boolean enabled;
    public final rn.d_2 shape;
    public final Function0 onClick;
    public final SliderColors colors;
    public final c0.i_2 config;
    public final int flags;
    public final int flags2;

    /**
     * The positional names map in order onto size, onValueChange, modifier, enabled, shape,
     * onClick, colors, config, flags and flags2.
     */
    public ParamsLambda(float f, Function1 callback, x1.q_2 modifier3, boolean z, rn.d_2 shape5, Function0 clickAction, SliderColors colorsAction, c0.i_2 config7, int i9, int i10) {
        size = f;
        onValueChange = callback;
        modifier = modifier3;
        enabled = z;
        shape = shape5;
        onClick = clickAction;
        colors = colorsAction;
        config = config7;
        flags = i9;
        flags2 = i10;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        h1.h0_2 composer = (h1.h0_2) composerObject;
        ((Integer) changedObject).getClass();
        // Bit 0 is forced on before h1.q_2.N, so flags 2 becomes 3.
        int changed = h1.q_2.N(flags | 1);
        // shape is passed before onClick here, the reverse of ContentLambda's order; flags2 is
        // passed raw.
        SliderLayout.slider(size, onValueChange, modifier, enabled, shape, onClick, colors, config, composer, changed, flags2);
        return Unit.INSTANCE;
    }
}
