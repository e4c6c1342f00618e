/*
 * A two-argument callback that forwards its captured type, flag and count to
 * PaywallScreensKt.showBenefits, along with its first argument cast to h1.h0_2; it does not read
 * the second argument.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagRenderAction implements Function2 {
   public final int count;
   public final int changed;
   public final int type;
   public final int changed1;
   public final boolean enabled;

   public FlagRenderAction(boolean enabled, int type, int count, int changed, int changed1) {
      this.type = type;
      this.enabled = enabled;
      this.count = count;
      this.changed = changed;
      this.changed1 = changed1;
   }
   @Override
   public final Object invoke(Object o, Object o1) {
      h1.h0_2 composer = (h1.h0_2) o;
      // changed gets its lowest bit set before it goes through h1.q_2.N, while changed1 is passed
      // on as captured.
      int i = h1.q_2.N(changed | 1);
      int i2 = changed1;
      PaywallScreensKt.showBenefits(type, enabled, count, composer, i, i2);
      return Unit.INSTANCE;
   }
}
