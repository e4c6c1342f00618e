/*
 * A two-argument callback that forwards the captured plan, its five flags and the click callback
 * to PaywallScreensKt.renderPlanCard. It also passes its first argument cast to h1.h0_2 and
 * changed, with the lowest bit set, run through h1.q_2.N.
 */
package app.ui4;

import app.wallpaper5.ProPlan;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleRenderAction implements Function2 {
   public final boolean selected;
   public final ProPlan item;
   public final boolean expanded;
   public final boolean compact;
   public final boolean enabled;
   public final int changed;
   public final boolean visible;
   public final Function1 onClick;

   /**
    * The five booleans share one type, so a swap at the call site compiles but hands the wrong
    * flag to renderPlanCard.
    */
   public ToggleRenderAction(ProPlan item, boolean enabled, boolean selected, boolean visible, boolean expanded, boolean compact, Function1 onClick, int changed) {
      this.item = item;
      this.enabled = enabled;
      this.selected = selected;
      this.visible = visible;
      this.expanded = expanded;
      this.compact = compact;
      this.onClick = onClick;
      this.changed = changed;
   }
   @Override
   public final Object invoke(Object o, Object o1) {
      h1.h0_2 composer = (h1.h0_2) o;
      int i = h1.q_2.N(changed | 1);
      PaywallScreensKt.renderPlanCard(item, enabled, selected, visible, expanded, compact, (Function1) onClick, composer, i);
      return Unit.INSTANCE;
   }
}
