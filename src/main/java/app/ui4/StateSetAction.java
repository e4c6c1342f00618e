/*
 * A no-argument callback that writes a fixed value into one state holder h1.y0_2 chosen by kind,
 * or flips that holder's flag. This lets many call sites share one class for setting a boolean or
 * clearing a value to null.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetAction implements Function0 {
   public final h1.y0_2 state;
   public final int kind;

   public StateSetAction(h1.y0_2 state, int kind) {
      this.kind = kind;
      this.state = state;
   }
   @Override
   public final Object invoke() {
      // Kinds 0, 3, 4, 5, 7, 12, 13, 16 and 27 store true, and kinds 2, 6, 19 and 28 store null.
      // Kinds 1, 8, 9, 14, 15, 17, 18 and 20 to 26 store false, as does any unlisted kind,
      // negative ones included.
      switch (kind) {            case 0: { state.setValue(true); break;            }
            case 1: { state.setValue(false); break;            }
            case 2: { state.setValue((String) null); break;            }
            case 3: { state.setValue(true); break;            }
            case 4: { state.setValue(true); break;            }
            case 5: { state.setValue(true); break;            }
            case 6: { state.setValue((String) null); break;            }
            case 7: { state.setValue(true); break;            }
            case 8: { state.setValue(false); break;            }
            case 9: { state.setValue(false); break;            }
            // Kind 10 reads the value as a Boolean and stores its negation, so true becomes false,
            // and a null value throws on unboxing; kind 11 reads through
            // PreviewComposablesKt.readFlag instead.
            case 10: { h1.y0_2 state = this.state; state.setValue(!(Boolean) state.getValue()); break;            }
            case 11: { h1.y0_2 state = this.state; state.setValue(!PreviewComposablesKt.readFlag(state)); break;            }
            case 12: { state.setValue(true); break;            }
            case 13: { state.setValue(true); break;            }
            case 14: { state.setValue(false); break;            }
            case 15: { state.setValue(false); break;            }
            case 16: { state.setValue(true); break;            }
            case 17: { state.setValue(false); break;            }
            case 18: { state.setValue(false); break;            }
            case 19: { state.setValue((String) null); break;            }
            case 20: { state.setValue(false); break;            }
            case 21: { state.setValue(false); break;            }
            case 22: { state.setValue(false); break;            }
            case 23: { state.setValue(false); break;            }
            case 24: { state.setValue(false); break;            }
            case 25: { state.setValue(false); break;            }
            case 26: { state.setValue(false); break;            }
            case 27: { state.setValue(true); break;            }
            case 28: { state.setValue((String) null); break;            }
            default: { state.setValue(false); break;            }
      }
      return Unit.INSTANCE;
   }
}
