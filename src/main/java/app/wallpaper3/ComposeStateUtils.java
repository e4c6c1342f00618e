/*
 * Holds two static helpers. rememberBooleanState stores a Boolean.FALSE value and an a0.p_2 object
 * built from source and that value, using composer.P and composer.m0, and returns the first.
 * isHandleInBounds tests a packed handle position against the bounds of selectionState's layout.
 */
package app.wallpaper3;

public abstract class ComposeStateUtils {

    public static final h1.y0_2 rememberBooleanState(c0.i_2 source, h1.h0_2 composer, int changed) {
        Object stateSlot = composer.P();
        h1.d_2 empty = h1.k.a;
        if (stateSlot == empty) {
            stateSlot = h1.q_2.A(Boolean.FALSE);
            composer.m0(stateSlot);
        }
        h1.y0_2 state = (h1.y0_2) stateSlot;
        // The bit pair under mask 6 belongs to source. A value of 4 forces a rebuild without
        // calling composer.f, while 2 and 6 skip both. With changed 0, (0^6)=6>4, so
        // composer.f(source) decides.
        boolean sourceChanged = (((changed & 14) ^ 6) > 4 && composer.f(source)) || (changed & 6) == 4;
        Object effectSlot = composer.P();
        if (sourceChanged || effectSlot == empty) {
            effectSlot = new a0.p_2(source, state, null, 14);
            composer.m0(effectSlot);
        }
        h1.q_2.g(composer, source, (kotlin.jvm.functions.Function2) effectSlot);
        return state;
    }

    public static final boolean isHandleInBounds(y0.w0_2 selectionState, boolean z) {
        n0.o0_2 holder = selectionState.d;
        if (holder != null) {
            v2.w_2 coordinates = holder.c();
            if (coordinates == null) {
                return false;
            }
            d2.c_2 bounds = LayoutBounds.computeBounds(coordinates);
            long handlePosition = selectionState.l(z);
            float x = bounds.a;
            float y = bounds.c;
            // The upper 32 bits hold the x float and the lower 32 bits the y float. Both ends of
            // each range count as inside.
            float x2 = Float.intBitsToFloat((int) (handlePosition >> 32));
            if (x <= x2 && x2 <= y) {
                float x3 = bounds.b;
                float y2 = bounds.d;
                float y3 = Float.intBitsToFloat((int) (handlePosition & 4294967295L));
                if (x3 <= y3 && y3 <= y2) {
                    return true;
                }
            }
        }
        return false;
    }
}
