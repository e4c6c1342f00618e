/*
 * A two-argument callback that passes the captured ad manager and label to
 * OnboardingPlanCards.renderAdStatus, with its first argument cast to h1.h0_2.
 */
package app.ui4;

import app.wallpaper5.AdManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelRenderAction implements Function2 {
   public final String label;
   public final AdManager item;
   public final int kind;

   /**
    * The changed argument is not kept; for every kind, invoke builds its flag from the constant 1
    * through h1.q_2.N.
    */
   public LabelRenderAction(AdManager item, String label, int changed, int kind) {
      this.kind = kind;
      this.item = item;
      this.label = label;
   }
   @Override
   public final Object invoke(Object o, Object o1) {
      h1.h0_2 composer = (h1.h0_2) o;
      switch (kind) { case 0:   { int i = h1.q_2.N(1);   OnboardingPlanCards.renderAdStatus((AdManager) item, (String) label, composer, i);   return Unit.INSTANCE; }
default:   { int i = h1.q_2.N(1);   OnboardingPlanCards.renderAdStatus((AdManager) item, (String) label, composer, i);   return Unit.INSTANCE; }
}
   }
}
