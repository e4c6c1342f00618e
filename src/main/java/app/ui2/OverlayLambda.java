/*
 * Renders through UnhideActionHandler when composer.S allows it, between a b0 call with a fixed
 * key and p(false). Otherwise it calls composer.V. Returns Unit either way.
 */
package app.ui2;

import i3.TextStyle;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class OverlayLambda implements Function2 {
  public final Function2 content;
  public final r1.d_2 background;
  public final Function2 overlay;
  public final TextStyle style;
  public final long startColor;
  public final long endColor;

  public OverlayLambda(Function2 content, r1.d_2 background, Function2 overlay, TextStyle style, long startColor, long endColor) {
    this.content = content;
    this.background = background;
    this.overlay = overlay;
    this.style = style;
    this.startColor = startColor;
    this.endColor = endColor;
  }

  @Override
  public final Object invoke(Object composerObject, Object changedObject) {
    h1.h0_2 composer = (h1.h0_2) composerObject;
    int changed = ((Number) changedObject).intValue();
    // For changed 2 the second argument to S is false; for changed 0, 1 or 3 it is true.
    if (composer.S(changed & 1, (changed & 3) != 2)) {
      composer.b0(-168976609);
      long endColor = this.endColor;
      // background is passed before content, which differs from the field order, and the changed
      // argument is always 0.
      UnhideActionHandler.render(this.background, this.content, this.overlay, this.style, this.startColor, endColor, composer, 0);
      composer.p(false);
    } else {
      composer.V();
    }
    return Unit.INSTANCE;
  }
}
