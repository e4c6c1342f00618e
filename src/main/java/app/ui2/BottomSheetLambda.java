/*
 * Stores every argument of one BottomSheetWidget.render call so the call can be repeated later as
 * a two-argument function. invoke casts its first argument to the composer and checks that the
 * second is an Integer without reading its value. It then forwards the stored fields, the composer
 * and a changed value built from flags to render, and returns Unit.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class BottomSheetLambda implements Function2 {
  public final Function0 onDismiss;
  public final x1.q_2 modifier;
  public final boolean visible;
  public final e2.a1 brush;
  public final SheetStyle shape;
  public final y.v_2 offset;
  public final e0.r1_2 sheetState;
  public final r1.d_2 content;
  public final int flags;
  public final int flags2;

  public BottomSheetLambda(
      Function0 onDismiss,
      x1.q_2 modifier,
      boolean visible,
      e2.a1 brush,
      SheetStyle shape,
      y.v_2 offset,
      e0.r1_2 sheetState,
      r1.d_2 content,
      int flags,
      int flags2) {
    this.onDismiss = onDismiss;
    this.modifier = modifier;
    this.visible = visible;
    this.brush = brush;
    this.shape = shape;
    this.offset = offset;
    this.sheetState = sheetState;
    this.content = content;
    this.flags = flags;
    this.flags2 = flags2;
  }

  @Override
  public final Object invoke(Object composerObject, Object changedObject) {
    h1.h0_2 composer = (h1.h0_2) composerObject;
    ((Integer) changedObject).getClass();
    // Bit 0 is set on flags before h1.q_2.N, so the input always has that bit on whatever was
    // stored; for flags 4 the input is 5.
    int changed = h1.q_2.N(this.flags | 1);
    // flags2 is passed exactly as stored, unlike flags.
    BottomSheetWidget.render(this.onDismiss, this.modifier, this.visible, this.brush, this.shape, this.offset, this.sheetState, this.content, composer, changed, this.flags2);
    return Unit.INSTANCE;
  }
}
