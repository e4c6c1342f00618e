/*
 * Captures the arguments of one ModalSheetLayout.modalSheet call so that the call can be replayed
 * as a two-argument function. invoke casts the first argument to the composer and checks that the
 * second is an Integer. It then forwards all the stored values in order, with a changed value
 * derived from flags and the raw flags2, and returns Unit.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PanelLambda implements Function2 {
  public final Function0 onClick;
  public final x1.q_2 modifier;
  public final SheetState state;
  public final float padding;
  public final boolean enabled;
  public final e2.a1 brush;
  public final long startColor;
  public final long endColor;
  public final float strokeWidth;
  public final long shadowColor;
  public final Function2 content;
  public final Function2 footer;
  public final ModalSheetProperties config;
  public final r1.d_2 overlay;
  public final int flags;
  public final int flags2;

  /**
   * clickAction and sheetState are stored as onClick and state; the remaining parameters keep
   * their names and order.
   */
  public PanelLambda(Function0 clickAction, x1.q_2 modifier, SheetState sheetState, float padding, boolean enabled, e2.a1 brush, long startColor, long endColor, float strokeWidth, long shadowColor, Function2 content, Function2 footer, ModalSheetProperties config, r1.d_2 overlay, int flags, int flags2) {
    this.onClick = clickAction;
    this.modifier = modifier;
    this.state = sheetState;
    this.padding = padding;
    this.enabled = enabled;
    this.brush = brush;
    this.startColor = startColor;
    this.endColor = endColor;
    this.strokeWidth = strokeWidth;
    this.shadowColor = shadowColor;
    this.content = content;
    this.footer = footer;
    this.config = config;
    this.overlay = overlay;
    this.flags = flags;
    this.flags2 = flags2;
  }

  @Override
  public final Object invoke(Object composerObject, Object changedObject) {
    h1.h0_2 composer = (h1.h0_2) composerObject;
    ((Integer) changedObject).getClass();
    // Bit 0 is forced on; for flags 6 the input to h1.q_2.N is 7.
    int changed = h1.q_2.N(flags | 1);
    // flags2 goes straight through as the last argument, with no h1.q_2.N step.
    ModalSheetLayout.modalSheet(this.onClick, this.modifier, this.state, this.padding, this.enabled, this.brush, this.startColor, this.endColor, this.strokeWidth, this.shadowColor, this.content, this.footer, this.config, this.overlay, composer, changed, flags2);
    return Unit.INSTANCE;
  }
}
