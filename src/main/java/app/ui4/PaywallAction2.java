/*
 * No-argument actions for paywall and wallpaper screens: kind chooses the branch, and the three
 * Object fields are cast to the types that branch expects. Each constructor fixes which argument
 * lands in payload, extra and owner. An action only works when its constructor's layout matches
 * the branch it selects; a mismatch throws ClassCastException on invoke.
 */
package app.ui4;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import app.wallpaper4.LocaleUtils;
import app.wallpaper5.AnalyticsTracker;
import app.wallpaper5.OfferType;
import app.wallpaper5.Wallpaper;
import app.wallpaper5.WallpaperDestination;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PaywallAction2 implements Function0 {
   public final int kind;
   public final Object payload;
   public final Object extra;
   public final Object owner;

   public PaywallAction2(int kind, Object payload, Object extra, Object owner) {
      this.kind = kind;
      this.payload = payload;
      this.extra = extra;
      this.owner = owner;
   }

   /**
    * Puts the Context in extra and the view model in payload, which is the layout that kind 1 and
    * the default branch read.
    */
   public PaywallAction2(Context context, Object owner, WallpaperCatalogViewModel viewModel, int kind) {
      this.kind = kind;
      this.extra = context;
      this.owner = owner;
      this.payload = viewModel;
   }

   public PaywallAction2(Context context, String language, h1.y0_2 sheetVisible) {
      this.kind = 2;
      this.payload = context;
      this.owner = language;
      this.extra = sheetVisible;
   }

   public PaywallAction2(Function0 onClose, WallpaperCatalogViewModel viewModel, Wallpaper wallpaper) {
      this.kind = 5;
      this.extra = onClose;
      this.payload = viewModel;
      this.owner = wallpaper;
   }
   @Override
   public final Object invoke() {
      // Kind 0 logs paywall_more_plans with the offer type's enum name, the offering id and a
      // fixed layout label; a null offer type would throw on name().
      switch (kind) { case 0:   { WallpaperCatalogViewModel viewModel = (WallpaperCatalogViewModel) payload;   Pair[] arr = new Pair[3];   OfferType paywallType = (OfferType) extra;   String offeringId = (String) owner;   AnalyticsTracker analytics = viewModel.getAnalytics();   String name = paywallType.name();   arr[0] = new Pair("paywall_type", name);   arr[1] = new Pair("offering_id", offeringId);   arr[2] = new Pair("layout", "pro_fullscreen_v4");   analytics.logEvent("paywall_more_plans", MapsKt.mapOf(arr));   break; }
case 1:   { PaywallScreensKt.openUrl((Context) extra, (String) owner, (WallpaperCatalogViewModel) payload);   break; }
// Kind 2 applies the language and hides the sheet before any activity is recreated, and it returns
// directly instead of breaking.
case 2:   { Context context = (Context) payload;   String language = (String) owner;   h1.y0_2 isLanguageSheetVisible = (h1.y0_2) extra;   LocaleUtils.INSTANCE.setAppLanguage(context, language);   isLanguageSheetVisible.setValue(Boolean.FALSE);   if (Build.VERSION.SDK_INT < 33) {
   // older releases have no per-app locale support, so the activity is rebuilt
   Activity activity = PaywallScreensKt.findActivity(context);
   if (activity != null) {
      activity.recreate();
   }
}
return Unit.INSTANCE; }
// Kind 3 stores the destination in the state before passing it to the callback, so the callback
// can already read the new value from the state.
case 3:   { WallpaperDestination screen = (WallpaperDestination) payload;   Function1 callback = (Function1) extra;   ((h1.y0_2) owner).setValue(screen);   callback.invoke(screen);   break; }
// Kind 4 keeps Lock when Lock is selected and stores Home for any other value, null included; the
// visible flag is set afterward.
case 4:   { h1.o2_2 selected = (h1.y0_2) payload;   h1.y0_2 destination = (h1.y0_2) extra;   h1.y0_2 visible = (h1.y0_2) owner;   destination.setValue((WallpaperDestination) selected.getValue() == WallpaperDestination.Lock ? (WallpaperDestination) selected.getValue() : WallpaperDestination.Home);   visible.setValue(Boolean.TRUE);   break; }
// Kind 5 runs onClose before asking the view model to hide the wallpaper.
case 5:   { Function0 onClose = (Function0) extra;   WallpaperCatalogViewModel viewModel = (WallpaperCatalogViewModel) payload;   Wallpaper wallpaper = (Wallpaper) owner;   onClose.invoke();   viewModel.hideWallpaper(wallpaper);   break; }
default:   { ItemActions.open((Context) extra, (ActionItem) owner, (WallpaperCatalogViewModel) payload);   break; }
}
      return Unit.INSTANCE;
   }
}
