/*
 * A no-argument callback that uses kind to pick how a stored action combines with a state holder
 * h1.y0_2. Kind 0 runs the action only while the state is null, kind 1 stores true when the action
 * answers true, and any other kind stores true and then runs the action.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
   public final Function0 action;
   public final h1.y0_2 state;
   public final int kind;

   public ConditionalAction(Function0 action, h1.y0_2 state, int kind) {
      this.kind = kind;
      this.action = action;
      this.state = state;
   }
   @Override
   public final Object invoke() {
      switch (kind) { case 0:   { String dest2 = (String)state.getValue();   if (dest2 == null) {   action.invoke();
}
return Unit.INSTANCE;}
case 1:   { boolean dest2 = (Boolean)action.invoke();   if (dest2) {   Boolean boolean2 = Boolean.valueOf(true);   state.setValue(boolean2);
}
return Unit.INSTANCE;}
// The state is set before the action runs, so the action already sees true.
default:   { Boolean boolean2 = Boolean.valueOf(true);   state.setValue(boolean2);   action.invoke();   return Unit.INSTANCE; }
}
   }
}
