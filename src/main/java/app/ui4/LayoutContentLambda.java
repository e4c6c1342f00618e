/*
 * Captures the arguments for one of two paywall composables and replays them when invoked with a
 * composer. Mode 1, from the WallpaperDestination constructor, calls
 * PaywallScreensKt.showDestination. Mode 0, from the String constructor, calls showSectionHeader.
 * In both modes the stored changedBits get bit 0 set before updateChangedFlags, and extra is
 * passed through unchanged as the last argument.
 */
package app.ui4;

import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Composer;
import app.functions.ComposeFunction3;
import app.functions.Function2;
import app.lambda.ComposableLambda;
import app.lang.Unit;
import app.ui.Modifier2;
import app.wallpaper5.WallpaperDestination;

public final class LayoutContentLambda implements Function2 {
  public final int mode;
  public final Object stringArg;
  public final Modifier2 state;
  public final Object label;
  public final float scale;
  public final ComposeFunction3 callback;
  public final int changedBits;
  public final int extra;

  /**
   * In mode 0 stringArg and label both hold strings; bias becomes changedBits and align becomes
   * extra.
   */
  public LayoutContentLambda(String label, Modifier2 state, String description, float scaleValue, ComposeFunction3 actionLabel, int bias, int align) {
    this.mode = 0;
    stringArg = label;
    this.state = state;
    this.label = description;
    scale = scaleValue;
    callback = actionLabel;
    changedBits = bias;
    extra = align;
  }

  public LayoutContentLambda(WallpaperDestination stringArg, float scale, Modifier2 state, Function2 label, ComposableLambda callback, int changedBits, int extra) {
    this.mode = 1;
    this.stringArg = stringArg;
    this.scale = scale;
    this.state = state;
    this.label = label;
    this.callback = callback;
    this.changedBits = changedBits;
    this.extra = extra;
  }

  @Override
  public Object invoke(Object arg0, Object arg1) {
    switch (mode) {
      case 1 -> {
        Composer composer = (Composer) arg0;
        int expansion = ((Integer) arg1).intValue();
        // Setting the lowest bit turns a changedBits of 6 into 7 before updateChangedFlags; a
        // value that is already odd is unchanged.
        int bits = ComposeStateFactory.updateChangedFlags(changedBits | 1);
        int mask = extra;
        PaywallScreensKt.showDestination((WallpaperDestination) stringArg, scale, state, (Function2) label, (ComposableLambda) callback, composer, bits, mask);
      }
      default -> {
        Composer composer = (Composer) arg0;
        int expansion = ((Integer) arg1).intValue();
        int bits = ComposeStateFactory.updateChangedFlags(changedBits | 1);
        int mask = extra;
        PaywallScreensKt.showSectionHeader((String) stringArg, state, (String) label, scale, callback, composer, bits, mask);
      }
    }
    return Unit.INSTANCE;
  }
}
