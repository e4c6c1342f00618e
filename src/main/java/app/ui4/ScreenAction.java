/*
 * A no-argument callback that opens a wallpaper destination through the view model's onboarding
 * controller. It passes the captured destination and offset, plus whether the app state reports
 * the onboarding gift as available.
 */
package app.ui4;

import app.wallpaper5.Wallpaper;
import app.wallpaper5.WallpaperDestination;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenAction implements Function0 {
   public final OnboardingState context;
   public final float offset;
   public final WallpaperDestination screen;
   public final WallpaperCatalogViewModel viewModel;
   public final AppState owner;

   public ScreenAction(WallpaperCatalogViewModel viewModel, WallpaperDestination screen, float offset, AppState owner, OnboardingState context) {
      this.viewModel = viewModel;
      this.screen = screen;
      this.offset = offset;
      this.owner = owner;
      this.context = context;
   }
   @Override
   public final Object invoke() {
      OnboardingController oc2 = viewModel.onboardingController;
      Wallpaper gift = context.gift;
      // Availability is queried each time invoke runs, not when the action is built, so it
      // reflects the state at the moment of the call.
      boolean available = owner.isAvailable(gift);
      oc2.openDestination(screen, offset, available);
      return Unit.INSTANCE;
   }
}
