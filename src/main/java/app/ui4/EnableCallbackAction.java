/*
 * A no-argument callback that calls a(0) on the callback cast to m2.c_2 and then sets the shared
 * state to true. Every kind takes the same path, and a callback of another type throws
 * ClassCastException before the state changes.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EnableCallbackAction implements Function0 {
   public final h1.y0_2 state;
   public final m2.a_2 callback;
   public final int kind;

   public EnableCallbackAction(m2.a_2 callback, h1.y0_2 state, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.state = state;
   }
   @Override
   public final Object invoke() {
      switch (kind) { case 0:   { ((m2.c_2) callback).a(0);   Boolean enabled = Boolean.TRUE;   state.setValue(enabled);   break; }
default:   { ((m2.c_2) callback).a(0);   Boolean enabled = Boolean.TRUE;   state.setValue(enabled);   break; }
}
      return Unit.INSTANCE;
   }
}
