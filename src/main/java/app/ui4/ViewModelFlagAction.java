package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The two constructors differ only in argument order.
 */
public final class ViewModelFlagAction implements Function0 {
   public final WallpaperCatalogViewModel viewModel;
   public final boolean enabled;
   public final int kind;

   public ViewModelFlagAction(WallpaperCatalogViewModel viewModel, boolean enabled, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.enabled = enabled;
   }

   public ViewModelFlagAction(boolean enabled, WallpaperCatalogViewModel viewModel, int kind) {
      this.kind = kind;
      this.enabled = enabled;
      this.viewModel = viewModel;
   }
   @Override
   public final Object invoke() {
      // Kinds 0, 1 and 3 advance with true as the second argument, while kind 4 passes false.
      switch (kind) { case 0:   { viewModel.onboardingController.advance(enabled, true);   break; }
case 1:   { viewModel.onboardingController.advance(enabled, true);   break; }
// Kind 2, and any kind above 4, goes back only when the flag is false. When it is true, nothing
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
