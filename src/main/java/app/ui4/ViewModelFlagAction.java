package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The first two constructors differ only in argument order.
 */
public final class ViewModelFlagAction implements Function0 {
   public final WallpaperCatalogViewModel viewModel;
   public final boolean enabled;
   public final int kind;
   public final e.j_2 launcher;

   public ViewModelFlagAction(WallpaperCatalogViewModel viewModel, boolean enabled, int kind) {
      this.launcher = null;
      this.kind = kind;
      this.viewModel = viewModel;
      this.enabled = enabled;
   }

   public ViewModelFlagAction(boolean enabled, WallpaperCatalogViewModel viewModel, int kind) {
      this.launcher = null;
      this.kind = kind;
      this.enabled = enabled;
      this.viewModel = viewModel;
   }
   /**
    * The onboarding's primary action as OnboardingScreen builds it (kind 5): the notifications page
    * asks for the permission through [launcher] while it is not granted and not yet asked, and the
    * answer moves on; any other page, or a permission that needs no asking, advances.
    */
   public ViewModelFlagAction(e.j_2 launcher, WallpaperCatalogViewModel viewModel, boolean enabled) {
      this.kind = 5;
      this.launcher = launcher;
      this.viewModel = viewModel;
      this.enabled = enabled;
   }

   @Override
   public final Object invoke() {
      if (kind == 5) {
         OnboardingState state = viewModel.onboardingController.getState().getValue();
         android.content.Context context = viewModel.getAppContext();
         if (!state.hasPersonalArm() && OnboardingController.Companion.stepName(state).equals("notifications")
               && NotificationPermissionAction.needsAsking(context)) {
            viewModel.requestNotifications(context, launcher);
         } else {
            viewModel.onboardingController.advance(enabled, false);
         }
         return Unit.INSTANCE;
      }
      // Kinds 0, 1 and 3 advance with true as the second argument, while kind 4 passes false.
      switch (kind) { case 0:   { viewModel.onboardingController.advance(enabled, true);   break; }
case 1:   { viewModel.onboardingController.advance(enabled, true);   break; }
// Kind 2, and any kind above 5 (kind 5 returns above), goes back only when the flag is false. When it is true, nothing
// happens.
case 2:   { if (!enabled) {   viewModel.onboardingController.goBack();
}
return Unit.INSTANCE;}
case 3:   { viewModel.onboardingController.advance(enabled, true);   break; }
case 4:   { OnboardingController onboardingController2 = viewModel.onboardingController;   onboardingController2.advance(enabled, false);   break; }
default:   { if (!enabled) {   viewModel.onboardingController.goBack();
}
return Unit.INSTANCE;}
}
      return Unit.INSTANCE;
   }
}
