/*
 * Builds composable content that provides a body text style and then runs an OverlayLambda with a
 * label text style. When composer.S refuses the step, it calls composer.V instead and does no
 * other work. The five stored fields move unchanged into the OverlayLambda.
 */
package app.ui2;

import i3.TextStyle;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class BoxContentLambda implements Function2 {
  public final Function2 content;
  public final r1.d_2 background;
  public final Function2 overlay;
  public final long startColor;
  public final long endColor;

  public BoxContentLambda(Function2 content, r1.d_2 background, Function2 overlay, long startColor, long endColor) {
    this.content = content;
    this.background = background;
    this.overlay = overlay;
    this.startColor = startColor;
    this.endColor = endColor;
  }

  @Override
  public final Object invoke(Object composerObject, Object changedObject) {
    h1.h0_2 composer = (h1.h0_2) composerObject;
    int changed = ((Number) changedObject).intValue();
    // S receives changed & 1 and whether the low two bits differ from 2; for changed 2 the second
    // argument is false, for changed 3 it is true.
    if (composer.S(changed & 1, (changed & 3) != 2)) {
      TextStyle bodyStyle = TypographyResolver.fromToken(g1.r0_2.h, composer);
      TextStyle labelStyle = TypographyResolver.fromToken(g1.r0_2.b, composer);
      // Only bodyStyle is provided through localTextStyle here; labelStyle reaches OverlayLambda
      // as a constructor field instead.
      h1.p1_2 providedStyle = TextLocals.localTextStyle.a(bodyStyle);
      long startColor = this.startColor;
      long endColor = this.endColor;
      Function2 content = this.content;
      r1.d_2 background = this.background;
      Function2 overlay = this.overlay;
      // The OverlayLambda is wrapped by r1.i_2.d together with a fixed key and the composer, and
      // that result goes to h1.q_2.a with providedStyle.
      h1.q_2.a(providedStyle, r1.i_2.d(969655473, new OverlayLambda(content, background, overlay, labelStyle, startColor, endColor), composer), composer, 56);
    } else {
      composer.V();
    }
    return Unit.INSTANCE;
  }
}
