/*
 * Holds the arguments of one PaywallScreensKt.drawUsageBars call so it can be run again when given
 * a composer and an Integer. The public invoke unboxes the Integer and hands over to the private
 * invoke, which forwards every stored field in constructor order.
 */
package app.ui4;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLayout implements Function2 {
   public final long $currentAction;
   public final x1.q_2 $modifier;
   public final int $percent;
   public final int $total;
   public final float $unit;
   public final List $usageBars;
   public final int $$changed;

   public ContentLayout(int percent, int total, x1.q_2 modifier, float unit, long currentAction, List usageBars, int remaining, int changed) {
      this.$percent = percent;
      this.$total = total;
      this.$modifier = modifier;
      this.$unit = unit;
      this.$currentAction = currentAction;
      this.$usageBars = usageBars;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      this.invoke((h1.h0_2)composer, ((Integer)changed).intValue());
      return Unit.INSTANCE;
   }

   private void invoke(h1.h0_2 composer, int changed) {
      // The int passed on is the result of h1.q_2.N on a fixed constant, and the stored $$changed
      // goes in the last slot.
      changed = h1.q_2.N(24583);
      PaywallScreensKt.drawUsageBars(this.$percent, this.$total, this.$modifier, this.$unit, this.$currentAction, this.$usageBars, composer, changed, this.$$changed);
   }
}
