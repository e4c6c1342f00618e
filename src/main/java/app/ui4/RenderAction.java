/*
 * A two-argument callback that forwards the captured onboarding state, view model, scale, seed and
 * modifier to OnboardingPlanCards.renderCards. It also passes its first argument cast to h1.h0_2
 * and changed, with the lowest bit set, run through h1.q_2.N.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenderAction implements Function2 {
   public final int changed;
   public final OnboardingState context;
   public final float scale;
   public final x1.q_2 modifier;
   public final WallpaperCatalogViewModel viewModel;
   public final long seed;

   public RenderAction(OnboardingState context, WallpaperCatalogViewModel viewModel, float scale, long seed, x1.q_2 modifier, int changed) {
      this.context = context;
      this.viewModel = viewModel;
      this.scale = scale;
      this.seed = seed;
      this.modifier = modifier;
      this.changed = changed;
   }
   @Override
   public final Object invoke(Object o, Object o1) {
      h1.h0_2 composer = (h1.h0_2) o;
      int i = h1.q_2.N(changed | 1);
      OnboardingPlanCards.renderCards(context, viewModel, scale, seed, modifier, composer, i);
      return Unit.INSTANCE;
   }
}
