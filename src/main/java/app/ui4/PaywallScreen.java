/*
 * Composes the reminder, update notice, sale sheets and news dialog of the catalog screen, then
 * its main layout, from state holders read through getValue on each pass. In order it calls
 * TrialReminders with a computed flag, shows an update notice, a sale sheet for a pending
 * promotion, a deep-link sale sheet and a news dialog when their conditions hold, and finally
 * hands most state holders to NavigationRailContent inside c1.o8_2.a. Each callback is kept in a
 * composer slot read with P and is rebuilt only when composer.h reports a captured object changed
 * or the slot still equals the empty marker.
 */
package app.ui4;

import access.LayoutInfo;
import app.wallpaper5.AccountState;
import app.wallpaper5.AdsState;
import app.wallpaper5.AppUpdateNotice;
import app.wallpaper5.AppUpdateTracker;
import app.wallpaper5.NewsItem;
import app.wallpaper5.NewsSeenStore;
import app.wallpaper5.OfferType;
import app.wallpaper5.PendingPromotion;
import app.wallpaper5.PromoManager;
import app.wallpaper5.SaleOffer;
import app.wallpaper5.TrialReminder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class PaywallScreen implements Function2 {
   public final LayoutInfo $actions;
   public final androidx.compose.material3.SnackbarHostState $contentPadding;
   public final h1.y0_2 $deepLinkUrl;
   public final h1.y0_2 $errorState;
   public final r9.c_2 $hud;
   public final boolean $hasDeepLink;
   public final boolean $isCompact;
   public final boolean $isPromoEnabled;
   public final h1.o2_2 $isPromptVisible$delegate;
   public final h1.y0_2 $isRefreshing$delegate;
   public final h1.y0_2 $loadState$delegate;
   public final h1.o2_2 $loadingState;
   public final float $maxWidth;
   public final androidx.activity.ComponentActivity $navController;
   public final h1.y0_2 $overlayState$delegate;
   public final h1.o2_2 $pendingUpdate;
   public final h1.y0_2 $promoState$delegate;
   public final h1.y0_2 $purchaseState;
   public final h1.y0_2 $rewardState;
   public final h1.y0_2 $sessionState;
   public final h1.o2_2 $setNavController;
   public final u1.c_2 $uiState;
   public final WallpaperCatalogViewModel $viewModel;

   public PaywallScreen(WallpaperCatalogViewModel viewModel, boolean hasDeepLink, boolean isCompact, h1.y0_2 loadState, h1.y0_2 overlayState, h1.y0_2 sessionState, h1.y0_2 loadingState, h1.y0_2 purchaseState, h1.y0_2 pendingUpdate, h1.y0_2 isPromptVisible, h1.y0_2 errorState, androidx.activity.ComponentActivity navController, h1.y0_2 promoState, boolean isPromoEnabled, h1.y0_2 deepLinkUrl, h1.y0_2 rewardState, LayoutInfo actions, float maxWidth, androidx.compose.material3.SnackbarHostState contentPadding, u1.e_2 uiState, r9.c_2 hud, h1.y0_2 isRefreshing, h1.y0_2 setNavController) {
      this.$viewModel = viewModel;
      this.$hasDeepLink = hasDeepLink;
      this.$isCompact = isCompact;
      this.$loadState$delegate = loadState;
      this.$overlayState$delegate = overlayState;
      this.$sessionState = sessionState;
      this.$loadingState = loadingState;
      this.$purchaseState = purchaseState;
      this.$pendingUpdate = pendingUpdate;
      this.$isPromptVisible$delegate = isPromptVisible;
      this.$errorState = errorState;
      this.$navController = navController;
      this.$promoState$delegate = promoState;
      this.$isPromoEnabled = isPromoEnabled;
      this.$deepLinkUrl = deepLinkUrl;
      this.$rewardState = rewardState;
      this.$actions = actions;
      this.$maxWidth = maxWidth;
      this.$contentPadding = contentPadding;
      this.$uiState = uiState;
      this.$hud = hud;
      this.$isRefreshing$delegate = isRefreshing;
      this.$setNavController = setNavController;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      this.invoke((h1.h0_2)composer, ((Integer)changed).intValue());
      return Unit.INSTANCE;
   }

   private void invoke(h1.h0_2 composer, int changed) {
      // When S returns false every step below is skipped and only V is called; S gets the lowest
      // bit of changed and whether the two lowest bits differ from 2, e.g. changed 2 gives 0 and
      // false.
      if (composer.S(changed & 1, (changed & 3) != 2)) {
         // Each cached callback below compares the slot value read from P against this marker; a
         // match means a new lambda is built and stored with m0.
         h1.d_2 empty = h1.k.a;
         TrialReminder trialReminder = this.$viewModel.trialReminder;
         boolean showTrialReminder;
         // The reminder flag needs a ready, non-first-load app state, with the onboarding,
         // account, ads and purchase flows all idle, no pending update notice and the prompt
         // hidden; for example, any non-null AppUpdateNotice forces it to false.
         if (((AppState)this.$loadState$delegate.getValue()).getReady() && !((AppState)this.$loadState$delegate.getValue()).firstLoad && !((OnboardingState)this.$overlayState$delegate.getValue()).busy && !((AccountState)this.$sessionState.getValue()).isBusy() && !((AdsState)this.$loadingState.getValue()).busy && !((Boolean)this.$purchaseState.getValue()).booleanValue() && ((AppUpdateNotice)this.$pendingUpdate.getValue()) == null && !((Boolean)this.$isPromptVisible$delegate.getValue()).booleanValue()) {
            showTrialReminder = true;
         } else {
            showTrialReminder = false;
         }

         // TrialReminders is called on every pass; only the flag handed to it changes.
         PaywallScreensKt.TrialReminders(trialReminder, showTrialReminder, composer, 0);
         // The update notice is considered only on the Daily destination with nothing selected, no
         // CreationState project and the app, overlay, account and ads states not busy; unlike the
         // reminder flag, firstLoad and the purchase flag play no part here.
         if (((AppState)this.$loadState$delegate.getValue()).getReady() && !((OnboardingState)this.$overlayState$delegate.getValue()).busy && !((AppState)this.$loadState$delegate.getValue()).getBusy() && !((AccountState)this.$sessionState.getValue()).isBusy() && !((AdsState)this.$loadingState.getValue()).busy && ((CreationState)this.$errorState.getValue()).project == null && ((AppState)this.$loadState$delegate.getValue()).getSelected() == null && ((AppState)this.$loadState$delegate.getValue()).getDestination() == Destination.Daily) {
            composer.b0(-996501345);
            // Both outer branches make one b0 call and end with p(false), and the null and
            // non-null notice cases each add their own matched pair inside.
            AppUpdateNotice updateNotice = (AppUpdateNotice)this.$pendingUpdate.getValue();
            if (updateNotice == null) {
               composer.b0(-826770622);
               composer.p(false);
            } else {
               composer.b0(-826770621);
               AppUpdateTracker updateTracker = this.$viewModel.wallpaperDownloader;
               boolean trackerChanged = composer.h(updateTracker);
               Object dismissAction = composer.P();
               // The dismiss lambda captures the current wallpaperDownloader tracker, so it is
               // rebuilt when composer.h reports that tracker changed.
               if (trackerChanged || dismissAction == empty) {
                  dismissAction = (Function0) () -> { updateTracker.dismiss(); return Unit.INSTANCE; };
                  composer.m0(dismissAction);
               }

               Function0 onDismiss = (Function0)dismissAction;
               boolean targetsChanged = composer.h(this.$navController) | composer.h(this.$viewModel);
               Object openAction = composer.P();
               if (targetsChanged || openAction == empty) {
                  // The open action builds a link from a fixed prefix plus the activity's package
                  // name and hands it to openUrl with the view model; it is rebuilt when either
                  // the activity or the view model changes.
                  openAction = (Function0) () -> { PaywallScreensKt.openUrl(this.$navController, "https://play.google.com/store/apps/details?id=" + this.$navController.getPackageName(), this.$viewModel); return Unit.INSTANCE; };
                  composer.m0(openAction);
               }

               OnboardingPlanCards.showUpdateNotice(updateNotice, onDismiss, (Function0)openAction, composer, 0);
               composer.p(false);
            }

            composer.p(false);
         } else {
            composer.b0(-826585799);
            composer.p(false);
         }

         PendingPromotion promotion = (PendingPromotion)this.$promoState$delegate.getValue();
         // A stored promotion is dropped when promotions are disabled, so one null check below
         // covers both rules: the sale sheet needs a non-null PendingPromotion and
         // $isPromoEnabled.
         if (promotion == null || !this.$isPromoEnabled) {
            promotion = null;
         }

         if (promotion == null) {
            composer.b0(-826524296);
            composer.p(false);
         } else {
            composer.b0(-826524295);
            AppState appState = (AppState)this.$loadState$delegate.getValue();
            AccountState accountState = (AccountState)this.$sessionState.getValue();
            OfferType offer = promotion.getOffer();
            SaleOffer sale = promotion.getSale();
            PromoManager promoManager = this.$viewModel.wallpaperStore;
            boolean promoChanged = composer.h(promoManager);
            Object dismissAction = composer.P();
            if (promoChanged || dismissAction == empty) {
               dismissAction = (Function0) () -> { promoManager.dismiss(); return Unit.INSTANCE; };
               composer.m0(dismissAction);
            }

            // The sheet gets the current app and account state plus the promotion's offer and
            // sale; dismissing calls PromoManager.dismiss on the view model's wallpaperStore.
            OnboardingPlanCards.showSaleSheet(appState, accountState, this.$viewModel, offer, sale, null, false, null, null, null, (Function0)dismissAction, composer, 0, 0, 992);
            composer.p(false);
         }

         if (this.$hasDeepLink) {
            composer.b0(-996488445);
            AppState appState = (AppState)this.$loadState$delegate.getValue();
            AccountState accountState = (AccountState)this.$sessionState.getValue();
            String deepLinkUrl = (String)this.$deepLinkUrl.getValue();
            String url;
            // An empty deep-link string is treated like null, e.g. "" is passed on as a null url.
            if (deepLinkUrl == null || deepLinkUrl.length() == 0) {
               url = null;
            } else {
               url = deepLinkUrl;
            }

            boolean viewModelChanged = composer.h(this.$viewModel);
            Object consumeAction = composer.P();
            if (viewModelChanged || consumeAction == empty) {
               consumeAction = (Function0) () -> { this.$viewModel.consumeProLink(); return Unit.INSTANCE; };
               composer.m0(consumeAction);
            }

            // Here offer and sale are null, while the "DeepLink" label and the url fill the slots
            // the promotion sheet leaves null; dismissing calls consumeProLink.
            OnboardingPlanCards.showSaleSheet(appState, accountState, this.$viewModel, null, null, "DeepLink", false, null, null, url, (Function0)consumeAction, composer, 196608, 0, 472);
         } else {
            composer.b0(-826253479);
         }

         // This single p(false) follows both deep-link branches, each of which made one b0 call
         // above.
         composer.p(false);
         // The news dialog appears while the prompt flag and isCompact are set (MainRoot sets it on both layouts),
         // and only when rewardState holds a NewsItem.
         if (((Boolean)this.$isPromptVisible$delegate.getValue()).booleanValue() && this.$isCompact) {
            composer.b0(-996483066);
            NewsItem newsItem = (NewsItem)this.$rewardState.getValue();
            if (newsItem == null) {
               composer.b0(-826203973);
               composer.p(false);
            } else {
               composer.b0(-826203972);
               NewsSeenStore newsStore = this.$viewModel.wallpaperCache;
               boolean storeChanged = composer.h(newsStore);
               Object dismissAction = composer.P();
               if (storeChanged || dismissAction == empty) {
                  dismissAction = (Function0) () -> { newsStore.dismiss(); return Unit.INSTANCE; };
                  composer.m0(dismissAction);
               }

               Function0 onDismiss = (Function0)dismissAction;
               boolean targetsChanged = composer.h(this.$navController) | composer.h(this.$viewModel);
               Object linkAction = composer.P();
               if (targetsChanged || linkAction == empty) {
                  // Link taps go through NewsLinkCallback, built from the activity and view model,
                  // so it is rebuilt when either changes; dismissing calls dismiss on the view
                  // model's wallpaperCache store.
                  linkAction = new NewsLinkCallback(this.$navController, this.$viewModel);
                  composer.m0(linkAction);
               }

               OnboardingPlanCards.showNewsDialog(newsItem, onDismiss, (Function1)linkAction, composer, 0);
               composer.p(false);
            }

            composer.p(false);
         } else {
            composer.b0(-826083847);
            composer.p(false);
         }

         // The main layout comes last, after every dialog branch, and receives the shared state
         // holders, so NavigationRailContent reads the same load, overlay, error, reward, refresh
         // and session values used above.
         c1.o8_2.a(e0.c2_2.c, null, ((c1.p1_2)composer.j(c1.q1_2.a)).n, 0L, 0.0F, 0.0F, null, r1.i_2.d(-2094814322, new NavigationRailContent(this.$loadState$delegate, this.$actions, this.$isCompact, this.$viewModel, this.$maxWidth, this.$contentPadding, this.$overlayState$delegate, this.$errorState, this.$uiState, this.$hud, this.$rewardState, this.$isRefreshing$delegate, this.$sessionState, this.$setNavController), composer), composer, 12582918, 122);
      } else {
         composer.V();
      }
   }
}
