/*
 * A two-argument callback that forwards twelve captured paywall values to
 * OnboardingPlanCards.renderPaywall, together with its first argument cast to h1.h0_2. The values
 * cover the app state, account state, view model, offer type, plan, offering id, back flag,
 * onboarding, purchase and dismiss callbacks, sku and label.
 */
package app.ui4;

import app.wallpaper5.AccountState;
import app.wallpaper5.OfferType;
import app.wallpaper5.SaleOffer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaywallRenderAction implements Function2 {
   public final AppState owner;
   public final int changed1;
   public final AccountState offering;
   public final OfferType paywallType;
   public final Function0 onDismiss;
   public final SaleOffer plan;
   public final String sku;
   public final PersonalPaywall onboarding;
   public final boolean showBack;
   public final String label;
   public final String offeringId;
   public final Function0 onPurchase;
   public final WallpaperCatalogViewModel viewModel;
   public final int changed;

   /**
    * The arguments arrive in the order renderPaywall receives them. A reordered call site could
    * swap values of the same type, such as sku and label or onPurchase and onDismiss, without a
    * compile error.
    */
   public PaywallRenderAction(AppState owner, AccountState offering, WallpaperCatalogViewModel viewModel, OfferType paywallType, SaleOffer plan, String offeringId, boolean showBack, PersonalPaywall onboarding, Function0 onPurchase, String sku,
         String label, Function0 onDismiss, int changed, int changed1) {
      this.owner = owner;
      this.offering = offering;
      this.viewModel = viewModel;
      this.paywallType = paywallType;
      this.plan = plan;
      this.offeringId = offeringId;
      this.showBack = showBack;
      this.onboarding = onboarding;
      this.onPurchase = onPurchase;
      this.sku = sku;
      this.label = label;
      this.onDismiss = onDismiss;
      this.changed = changed;
      this.changed1 = changed1;
   }
   @Override
   public final Object invoke(Object o, Object o1) {
      h1.h0_2 composer = (h1.h0_2) o;
      // Only the first flag word gets its lowest bit set; changed1 goes through h1.q_2.N as
      // captured.
      int changed = h1.q_2.N(this.changed | 1);
      int changed1 = h1.q_2.N(this.changed1);
      OnboardingPlanCards.renderPaywall((AppState) owner, (AccountState) offering, viewModel, (OfferType) paywallType, (SaleOffer) plan, offeringId, showBack, (PersonalPaywall) onboarding, (Function0) onPurchase, sku, label, (Function0) onDismiss, composer, changed, changed1);
      return Unit.INSTANCE;
   }
}
