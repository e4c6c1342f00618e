/*
 * Keeps the arguments of one OnboardingPlanCards.showSheetContent call (an AppState, the view
 * model, a float and three Function0 callbacks) and replays it when invoked with a composer and an
 * Integer.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetHost implements Function2 {
   public final WallpaperCatalogViewModel $onDismiss;
   public final AppState $viewModel;
   public final Function0 $onBuyPlan;
   public final float $onRestorePurchases;
   public final int $$changed;
   public final Function0 $state;
   public final Function0 $vm;

   public SheetHost(AppState viewModel, WallpaperCatalogViewModel onDismiss, float onRestorePurchases, Function0 state, Function0 onBuyPlan, Function0 vm, int changed) {
      this.$viewModel = viewModel;
      this.$onDismiss = onDismiss;
      this.$onRestorePurchases = onRestorePurchases;
      this.$state = state;
      this.$onBuyPlan = onBuyPlan;
      this.$vm = vm;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      this.invoke((h1.h0_2)composer, ((Integer)changed).intValue());
      return Unit.INSTANCE;
   }

   private void invoke(h1.h0_2 composer, int changed) {
      // The final argument is h1.q_2.N of $$changed with its lowest bit set, so a $$changed of 0
      // becomes N(1) and 3 stays N(3); the other fields go through in constructor order.
      changed = h1.q_2.N(this.$$changed | 1);
      OnboardingPlanCards.showSheetContent(this.$viewModel, this.$onDismiss, this.$onRestorePurchases, this.$state, this.$onBuyPlan, this.$vm, composer, changed);
   }
}
