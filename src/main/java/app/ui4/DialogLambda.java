/*
 * Holds one data object, a padding value and two callbacks in untyped fields, and invoke casts
 * them back according to the mode. Modes 0 and 2 draw a surface with horizontal inset 20, a test
 * tag and a width call of 520 for the update dialog or 460 for the news dialog. Their content is a
 * remembered ChangelogLambda or NewsContent. Mode 1 forwards to
 * CategoryComposables.matchingPairCard and mode 3 to HomeScreenKt.homeEntry. The casts only
 * succeed when the fields were filled by the constructor matching that mode.
 */
package app.ui4;

import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.functions.ClickAction;
import app.functions.Function2;
import app.functions.ValueCallback;
import app.lambda.ComposableLambda;
import app.lambda.ComposableLambdas;
import app.lang.FunctionBase;
import app.lang.Unit;
import app.layout.LayoutModifiers;
import app.layout.Modifiers;
import app.semantics.ModifierUtils;
import app.shape.DimenProvider;
import app.slots.ComposableSlot;
import app.ui.AppTheme;
import app.ui.Modifier2;
import app.ui2.ComposableHolder;
import app.ui2.ComposableKey;
import app.ui2.Icon2;
import app.wallpaper5.AppUpdateNotice;
import app.wallpaper5.MatchingPair;
import app.wallpaper5.NewsItem;

public final class DialogLambda implements Function2 {
  public final int mode;
  public final float padding;
  public final Object data;
  public final Object onDismiss;
  public final Object onConfirm;

  /**
   * The mode comes from startIndex, so the caller must pass objects matching that mode's casts,
   * such as an AppUpdateNotice with two ClickActions for mode 0 or a NewsItem with a ClickAction
   * and a ValueCallback for mode 2.
   */
  public DialogLambda(float padding, Object verticalAlignment, ClickAction horizontalAlignment, FunctionBase weight, int startIndex) {
    this.mode = startIndex;
    this.data = verticalAlignment;
    this.padding = padding;
    this.onDismiss = horizontalAlignment;
    this.onConfirm = weight;
  }

  @Override
  public Object invoke(Object arg0, Object arg1) {
    switch (mode) {
      case 0 -> {
        AppUpdateNotice data = (AppUpdateNotice) this.data;
        ClickAction dismissAction = (ClickAction) onDismiss;
        ClickAction confirmAction = (ClickAction) onConfirm;
        Composer composer = (Composer) arg0;
        int expansion = ((Integer) arg1).intValue();
        // A changes value with low bits 0b10 lets the composer skip this surface and keep its
        // previous output.
        if (!composer.shouldExecute(expansion & 1, (expansion & 3) != 2)) {
          composer.skipToGroupEnd();
        } else {
          Modifier2 inset = Modifiers.paddedHorizontal(AppTheme.INSTANCE, 20, 0.0F, 2);
          Modifier2 width2 = LayoutModifiers.width(inset, Float.NaN, 520);
          Modifier2 fillHeight = LayoutModifiers.fill(width2, 1.0F);
          // The stored padding value is passed as a size argument on top of the fill of 1.0.
          Modifier2 cardPadding = LayoutModifiers.size(fillHeight, 0.0F, padding, 1);
          // The tag "update-dialog" marks this surface so tests can locate it.
          Modifier2 modifiers = ModifierUtils.testTag(cardPadding, "update-dialog");
          long background = 0L;
          long shape = 0L;
          float elevation = 0.0F;
          float tonalElevation = 0.0F;
          // The three-argument ChangelogLambda (its mode 1) renders the notice, receiving
          // dismissAction as its open action and confirmAction as its close action.
          ComposableLambda content = ComposableLambdas.rememberLambda(746581126, new ChangelogLambda(data, dismissAction, confirmAction), composer);
          Icon2.show(modifiers, DimenProvider.dp(28), background, shape, elevation, tonalElevation, null, content, composer, 12582912, 124);
        }
      }
      case 1 -> {
        Composer composer = (Composer) arg0;
        int expansion = ((Integer) arg1).intValue();
        // This mode passes 385 to updateChangedFlags, where the other forwarding modes pass 1.
        int bits = ComposeStateFactory.updateChangedFlags(385);
        float action = padding;
        // In mode 1 onConfirm holds a Modifier2 and onDismiss a ClickAction, as assigned by the
        // MatchingPair constructor.
        Modifier2 verticalAlignment = (Modifier2) onConfirm;
        ClickAction horizontalAlignment = (ClickAction) onDismiss;
        CategoryComposables.matchingPairCard((MatchingPair) data, action, verticalAlignment, horizontalAlignment, composer, bits);
      }
      case 2 -> {
        NewsItem news = (NewsItem) data;
        ClickAction onDismiss = (ClickAction) this.onDismiss;
        ValueCallback openLink = (ValueCallback) onConfirm;
        Composer composer = (Composer) arg0;
        int expansion = ((Integer) arg1).intValue();
        if (!composer.shouldExecute(expansion & 1, (expansion & 3) != 2)) {
          composer.skipToGroupEnd();
        } else {
          Modifier2 inset = Modifiers.paddedHorizontal(AppTheme.INSTANCE, 20, 0.0F, 2);
          Modifier2 width = LayoutModifiers.width(inset, Float.NaN, 460);
          Modifier2 fillHeight = LayoutModifiers.fill(width, 1.0F);
          Modifier2 cardPadding = LayoutModifiers.size(fillHeight, 0.0F, padding, 1);
          Modifier2 modifiers = ModifierUtils.testTag(cardPadding, "news-dialog");
          // Unlike mode 0, the background is read from the color of the ComposableHolder local
          // instead of staying 0.
          long background = ((ComposableHolder) composer.consume(ComposableKey.LOCAL)).color;
          long shape = 0L;
          float elevation = 0.0F;
          float tonalElevation = 0.0F;
          // NewsContent receives the item, the dismiss action and the link callback.
          ComposableLambda content = ComposableLambdas.rememberLambda(1135770035, new NewsContent(news, onDismiss, openLink), composer);
          Icon2.show(modifiers, DimenProvider.dp(28), background, shape, elevation, tonalElevation, null, content, composer, 12582912, 120);
        }
      }
      default -> {
        Composer composer = (Composer) arg0;
        int expansion = ((Integer) arg1).intValue();
        int bits = ComposeStateFactory.updateChangedFlags(1);
        float action = padding;
        String lifecycleState = (String) data;
        ComposableSlot verticalAlignment = (ComposableSlot) onDismiss;
        ValueCallback horizontalAlignment = (ValueCallback) onConfirm;
        // Mode 3 passes the string, padding, slot and callback straight to homeEntry.
        HomeScreenKt.homeEntry(lifecycleState, action, verticalAlignment, horizontalAlignment, composer, bits);
      }
    }
    return Unit.INSTANCE;
  }

  /**
   * Mode 3 constructor; the trailing int is not stored.
   */
  public DialogLambda(String startIndex, float padding, ComposableSlot mode, ValueCallback data, int onDismiss) {
    this.mode = 3;
    this.data = startIndex;
    this.padding = padding;
    this.onDismiss = mode;
    this.onConfirm = data;
  }

  /**
   * Mode 1 constructor; it puts the modifier in onConfirm and the click action in onDismiss, which
   * is the layout the mode 1 branch reads.
   */
  public DialogLambda(MatchingPair content, float action, Modifier2 verticalAlignment, ClickAction horizontalAlignment, int weight) {
    this.mode = 1;
    this.data = content;
    this.padding = action;
    this.onConfirm = verticalAlignment;
    this.onDismiss = horizontalAlignment;
  }
}
