/*
 * Turns the current values of four float state holders into bounds with OffsetMath.computeBounds,
 * using the stored size mode and axis. When callbackState holds a callback, adjusted values are
 * reported to it. The width and height of the bounds are scaled per axis by the ratio between the
 * second PackedSize argument and the size packed into the scroll source's layout.
 */
package app.ui4;

import access.Bounds;
import app.dispatch2.MutableState2;
import app.functions.ComposeFunction3;
import app.functions.ComposeLambda4;
import app.geometry.PackedSize;
import app.helpers.OffsetMath;
import app.lang.Unit;
import app.measure.MeasuredLayout;
import app.measure.ScrollSource;

public final class OffsetDrawLambda implements ComposeLambda4 {
  public final int sizeMode;
  public final int axis;
  public final ScrollSource scrollState;
  public final MutableState2 widthState;
  public final MutableState2 heightState;
  public final MutableState2 offsetState;
  public final MutableState2 scaleState;
  public final MutableState2 callbackState;

  public OffsetDrawLambda(int sizeMode, int axis, ScrollSource scrollState, MutableState2 widthState, MutableState2 heightState, MutableState2 offsetState, MutableState2 scaleState, MutableState2 callbackState) {
    this.sizeMode = sizeMode;
    this.axis = axis;
    this.scrollState = scrollState;
    this.widthState = widthState;
    this.heightState = heightState;
    this.offsetState = offsetState;
    this.scaleState = scaleState;
    this.callbackState = callbackState;
  }

  @Override
  public Object invoke(Object arg0, Object arg1, Object p0, Object arg3) {
    PackedSize containerSize2 = (PackedSize) arg0;
    PackedSize imageWidth = (PackedSize) arg1;
    float second = (Float) p0;
    arg3 = ((Float) arg3).floatValue();
    // Each state holder must contain a Number, since its value is cast before use.
    float initialValue = ((Number) widthState.getValue()).floatValue();
    float value = ((Number) heightState.getValue()).floatValue();
    float value2 = ((Number) offsetState.getValue()).floatValue();
    float value3 = ((Number) scaleState.getValue()).floatValue();
    Bounds pointerHandler2 = OffsetMath.computeBounds(initialValue, value, value2, value3, sizeMode, axis);
    ComposeFunction3 callback = (ComposeFunction3) callbackState.getValue();
    if (callback != null) {
      float imageWidth3 = ((Number) heightState.getValue()).floatValue();
      MeasuredLayout layout = (MeasuredLayout) scrollState;
      // The high 32 bits of the packed size are read as a float and the high 32 bits of
      // layout.extra as an int; for example 200.0 over 100 gives cw 2.0, so a bounds width of 10
      // subtracts 20 from the height-state value.
      float cw = Float.intBitsToFloat((int) (imageWidth.bits >> 32L)) / ((int) (layout.extra >> 32L));
      Float imageHeight = imageWidth3 - ((pointerHandler2.right - pointerHandler2.left) * cw);
      float value4 = ((Number) offsetState.getValue()).floatValue();
      // The low 32 bits give the same kind of ratio for the other axis, which scales the bounds
      // height; the result is subtracted from the offset value.
      float initialValue2 = (Float.intBitsToFloat((int) (imageWidth.bits & 0xffffffffL)) / ((int) (layout.extra & 0xffffffffL))) * (pointerHandler2.bottom - pointerHandler2.top);
      float value5 = ((Number) scaleState.getValue()).floatValue();
      // The third value reported is the scale state multiplied by the third argument.
      callback.invoke(imageHeight, value4 - initialValue2, value5 * second);
    }
    return Unit.INSTANCE;
  }
}
