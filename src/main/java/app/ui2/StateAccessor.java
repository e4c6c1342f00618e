/*
 * One Function0 over a single h1.y0_2 state, with the behaviour chosen by kind. Kinds 0 to 8 read
 * the value and return it, wrapped in a new object or invoked. Kinds 9 and up write a fixed
 * Boolean, null, a toggled Boolean or a changed BatteryPlacement, and return Unit. A caller must
 * pair each kind with a state whose value has the type that case casts to; a mismatch throws
 * ClassCastException.
 */
package app.ui2;

import androidx.compose.ui.layout.LayoutCoordinates; // v2.w_2, a type alias that Java cannot see
import app.wallpaper5.BatteryPlacement;
import bg.UnknownKindException;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class StateAccessor implements Function0 {
    public final int kind;
    public final h1.y0_2 state;

    /**
     * Any kind above 28, and any negative kind, falls to the default branch, which writes null
     * just as 23 and 28 do.
     */
    public StateAccessor(h1.y0_2 state1, int i) {
        kind = i;
        state = state1;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The value is returned as is, null included.
                return (LayoutCoordinates) state.getValue();
            case 1:
                // The value must be a Function1; it is wrapped in a new g0.h_2 on every call, and
                // kind 2 does the same with h0.j_2.
                return new g0.h_2((Function1) state.getValue());
            case 2:
                return new h0.j_2((Function1) state.getValue());
            case 3:
                // The stored value is itself a Function0, so every call reads the state and then
                // runs that function, returning its result.
                return (i0.c0_2) ((Function0) state.getValue()).invoke();
            case 4: {
                h1.o2_2 listState = state;
                // Only this case checks for a null state field, and returns null instead of
                // reading it.
                return listState != null ? (List) listState.getValue() : null;
            }
            case 5: {
                Boolean value = (Boolean) state.getValue();
                // The unboxing call makes a null value throw NullPointerException here rather than
                // being returned.
                value.booleanValue();
                return value;
            }
            case 6: {
                LayoutCoordinates value = (LayoutCoordinates) state.getValue();
                // Kinds 6, 7 and 8 share this check: a null value calls d0.a_2.d with the message
                // and then throws UnknownKindException(21), so callers get either a non-null value
                // or an exception.
                if (value == null) {
                    d0.a_2.d("Required value was null.");
                    throw new UnknownKindException(21, (byte) 0);
                }
                return value;
            }
            case 7: {
                LayoutCoordinates value = (LayoutCoordinates) state.getValue();
                if (value == null) {
                    d0.a_2.d("Required value was null.");
                    throw new UnknownKindException(21, (byte) 0);
                }
                return value;
            }
            case 8: {
                LayoutCoordinates value = (LayoutCoordinates) state.getValue();
                if (value == null) {
                    d0.a_2.d("Required value was null.");
                    throw new UnknownKindException(21, (byte) 0);
                }
                return value;
            }
            case 9:
                // Kinds 9 to 28 each write one fixed value. TRUE goes for 15, 16, 21, 24 and 25,
                // null for 23 and 28, and FALSE for the rest.
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11: {
                h1.y0_2 mutableState2 = state;
                // The value is read twice from the same state. 31 has its low five bits set, one
                // for each null or zero argument before the flipped mirrored flag, whose bit is
                // clear.
                mutableState2.setValue(BatteryPlacement.copy((BatteryPlacement) mutableState2.getValue(), null, 0.0f, 0.0f, 0.0f, 0.0f,
                        !((BatteryPlacement) mutableState2.getValue()).getMirrored(), 31));
                return Unit.INSTANCE;
            }
            case 12:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13: {
                h1.y0_2 mutableState2 = state;
                // This is a read-then-write toggle, also used by kind 14; a null or non-Boolean
                // value fails on the cast or the unboxing.
                mutableState2.setValue(!(Boolean) mutableState2.getValue());
                return Unit.INSTANCE;
            }
            case 14: {
                h1.y0_2 mutableState2 = state;
                mutableState2.setValue(!(Boolean) mutableState2.getValue());
                return Unit.INSTANCE;
            }
            case 15:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                state.setValue(null);
                return Unit.INSTANCE;
            case 24:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 25:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 26:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                state.setValue(null);
                return Unit.INSTANCE;
            default:
                state.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
