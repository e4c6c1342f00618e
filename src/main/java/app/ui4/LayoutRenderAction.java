/*
 * A two-argument callback that forwards the captured app state, view model and width to one of
 * three screen functions chosen by kind. It also passes its first argument cast to h1.h0_2 and the
 * stored changed value, with the lowest bit set, run through h1.q_2.N.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LayoutRenderAction implements Function2 {
   public final int changed;
   public final AppState owner;
   public final WallpaperCatalogViewModel viewModel;
   public final float width;
   public final int kind;

   public LayoutRenderAction(AppState owner, WallpaperCatalogViewModel viewModel, float width, int changed, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.viewModel = viewModel;
      this.width = width;
      this.changed = changed;
   }
   @Override
   public final Object invoke(Object o, Object o1) {
      h1.h0_2 composer = (h1.h0_2) o;
      // Kind 0 calls renderHome and kinds 1 to 4 all call renderOnboardingStep, so kind 3 gives
      // renderOnboardingStep. Every other value, such as 5 or -1, falls through to
      // PersonalContent.
      switch (kind) { case 0:   { int i = h1.q_2.N(changed | 1);   OnboardingPlanCards.renderHome((AppState) owner, viewModel, width, composer, i);   return Unit.INSTANCE; }
case 1:   { int i = h1.q_2.N(changed | 1);   OnboardingPlanCards.renderOnboardingStep((AppState) owner, viewModel, width, composer, i);   return Unit.INSTANCE; }
case 2:   { int i = h1.q_2.N(changed | 1);   OnboardingPlanCards.renderOnboardingStep((AppState) owner, viewModel, width, composer, i);   return Unit.INSTANCE; }
case 3:   { int i = h1.q_2.N(changed | 1);   OnboardingPlanCards.renderOnboardingStep((AppState) owner, viewModel, width, composer, i);   return Unit.INSTANCE; }
case 4:   { int i = h1.q_2.N(changed | 1);   OnboardingPlanCards.renderOnboardingStep((AppState) owner, viewModel, width, composer, i);   return Unit.INSTANCE; }
default:   { int i = h1.q_2.N(changed | 1);   PaywallScreensKt.PersonalContent((AppState) owner, viewModel, width, composer, i);   return Unit.INSTANCE; }
}
   }
}
