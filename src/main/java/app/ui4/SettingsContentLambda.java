/*
 * Four constructors each fix a mode and fill the untyped title, message and state fields plus a
 * flag, and invoke casts them back for that mode. Mode 0 renders CategoryComposables.settingsRow
 * and mode 1 an action row from three click actions. Mode 3 wraps content in ThemeKt.AppTheme.
 * Mode 2 draws an onboarding box, followed by a flow-row box while the onboarding state is not
 * collapsed.
 */
package app.ui4;

import app.core.Dispatcher2;
import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.dispatch2.MutableState2;
import app.functions.ClickAction;
import app.functions.Function2;
import app.lambda.ComposableLambda;
import app.lambda.ComposableLambdas;
import app.lang.Unit;
import app.layout.LayoutModifiers;
import app.layout.Modifiers;
import app.layout.SpacingHelper;
import app.layout.SpacingSpec;
import app.onboarding.OnboardingLambda;
import app.ui.AppTheme;
import app.ui.Modifier2;
import app.wallpaper5.WallpaperDestination;

public final class SettingsContentLambda implements Function2 {
  public final int mode;
  public final Object title;
  public final Object message;
  public final boolean dismissible;
  public final Object state;

  /**
   * state, title and message become the first, second and third click actions given to actionRow;
   * the trailing int is not stored.
   */
  public SettingsContentLambda(ClickAction state, ClickAction onClose, ClickAction viewModel, boolean viewModelState, int lifecycleState) {
    this.mode = 1;
    this.state = state;
    title = onClose;
    message = viewModel;
    dismissible = viewModelState;
  }

  public SettingsContentLambda(String title, String message, boolean dismissible, ComposableLambda lifecycleState, int id) {
    this.mode = 3;
    this.title = title;
    this.message = message;
    this.dismissible = dismissible;
    this.state = lifecycleState;
  }

  public SettingsContentLambda(WallpaperDestination title, boolean dismissible, WallpaperCatalogViewModel message, MutableState2 state) {
    this.mode = 2;
    this.title = title;
    this.dismissible = dismissible;
    this.message = message;
    this.state = state;
  }

  public SettingsContentLambda(String title, boolean dismissible, Modifier2 message, ClickAction state, int id) {
    this.mode = 0;
    this.title = title;
    this.dismissible = dismissible;
    this.message = message;
    this.state = state;
  }

  @Override
  public Object invoke(Object arg0, Object arg1) {
    switch (mode) {
      case 2 -> {
        WallpaperDestination destination = (WallpaperDestination) title;
        WallpaperCatalogViewModel catalog = (WallpaperCatalogViewModel) message;
        MutableState2 onboardingState = (MutableState2) state;
        Composer composer = (Composer) arg0;
        int expansion = ((Integer) arg1).intValue();
        // A changes value with low bits 0b10 lets the composer skip this block and keep its
        // previous output.
        if (!composer.shouldExecute(expansion & 1, (expansion & 3) != 2)) {
          composer.skipToGroupEnd();
        } else {
          // A box with width call 360 and fill 1.0 holding OnboardingLambda mode 4 with the
          // destination, flag and view model.
          Modifiers.box(LayoutModifiers.fill(LayoutModifiers.width(AppTheme.INSTANCE, Float.NaN, 360), 1.0F), SpacingHelper.fillAlign, null, null, 0, 0, ComposableLambdas.rememberLambda(-893628660, new OnboardingLambda(destination, dismissible, catalog, 4), composer), composer, 1572918, 60);
          // The state's value is cast to OnboardingState, so the holder must contain one before
          // collapsed is read.
          OnboardingState onboarding = (OnboardingState) onboardingState.getValue();
          if (!onboarding.collapsed) {
            composer.startReplaceGroup(-457347672);
            SpacingSpec verticalSpacing = new SpacingSpec(8, true, new Dispatcher2(25));
            // FlowRowContent receives the same onboarding state holder that decides whether this
            // box is shown.
            Modifiers.box(null, verticalSpacing, null, null, 0, 0, ComposableLambdas.rememberLambda(-1788449497, new FlowRowContent(dismissible, catalog, onboardingState), composer), composer, 1572912, 61);
            composer.endGroup(false);
          } else {
            composer.startReplaceGroup(-1292413701);
            composer.endGroup(false);
          }
        }
      }
      case 1 -> {
        Composer composer = (Composer) arg0;
        int expansion = ((Integer) arg1).intValue();
        int bits = ComposeStateFactory.updateChangedFlags(1);
        boolean flag = dismissible;
        CategoryComposables.actionRow((ClickAction) state, (ClickAction) title, (ClickAction) message, flag, composer, bits);
      }
      case 3 -> {
        Composer composer = (Composer) arg0;
        int expansion = ((Integer) arg1).intValue();
        // This mode passes 3073 to updateChangedFlags, where the other forwarding modes pass 1.
        int bits = ComposeStateFactory.updateChangedFlags(3073);
        boolean flag = dismissible;
        ThemeKt.AppTheme((String) title, (String) message, flag, (ComposableLambda) state, composer, bits);
      }
      default -> {
        Composer composer = (Composer) arg0;
        int expansion = ((Integer) arg1).intValue();
        int bits = ComposeStateFactory.updateChangedFlags(1);
        boolean flag = dismissible;
        // Mode 0 passes the title, flag, modifier and click action to settingsRow in that order.
        CategoryComposables.settingsRow((String) title, flag, (Modifier2) message, (ClickAction) state, composer, bits);
      }
    }
    return Unit.INSTANCE;
  }
}
