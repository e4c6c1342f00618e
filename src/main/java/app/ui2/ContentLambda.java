/*
 * Captures the arguments of one SliderLayout.customSlider call for replay as a two-argument
 * function. invoke casts the composer, checks the Integer argument and derives two changed values
 * from the stored flags. It passes all of them on and returns Unit.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ContentLambda implements Function2 {
  public final float size;
  public final Function1 onValueChange;
  public final x1.q_2 modifier;
  public final boolean enabled;
  public final Function0 onClick;
  public final SliderColors colors;
  public final c0.i_2 config;
  public final r1.d_2 leading;
  public final r1.d_2 trailing;
  public final rn.d_2 shape;
  public final int flags;
  public final int flags2;

  /**
   * valueCallback and clickAction are stored as onValueChange and onClick.
   */
  public ContentLambda(float size, Function1 valueCallback, x1.q_2 modifier, boolean enabled, Function0 clickAction, SliderColors colors, c0.i_2 config, r1.d_2 leading, r1.d_2 trailing, rn.d_2 shape, int flags, int flags2) {
    this.size = size;
    this.onValueChange = valueCallback;
    this.modifier = modifier;
    this.enabled = enabled;
    this.onClick = clickAction;
    this.colors = colors;
    this.config = config;
    this.leading = leading;
    this.trailing = trailing;
    this.shape = shape;
    this.flags = flags;
    this.flags2 = flags2;
  }

  @Override
  public final Object invoke(Object composerObject, Object changedObject) {
    h1.h0_2 composer = (h1.h0_2) composerObject;
    ((Integer) changedObject).getClass();
    // Only the first flag word gets bit 0 forced on; for flags 8 the input is 9.
    int changed = h1.q_2.N(flags | 1);
    // flags2 goes through h1.q_2.N unmodified; for flags2 8 the input stays 8.
    int changed2 = h1.q_2.N(this.flags2);
    SliderLayout.customSlider(this.size, this.onValueChange, this.modifier, this.enabled, this.onClick, this.colors, this.config, this.leading, this.trailing, this.shape, composer, changed, changed2);
    return Unit.INSTANCE;
  }
}
