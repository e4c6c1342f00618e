/*
 * A completion handler that runs the callback when the sheet state reports it is no longer
 * visible.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class RetryCallback implements Function1 {
  public final int kind;
  public final SheetState state;
  public final Function0 callback;

  public RetryCallback(SheetState sheetState, Function0 callback, int kind) {
    this.kind = kind;
    this.state = sheetState;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object cause) {
    int kind = this.kind;
    // cause is cast but not otherwise read; a null cause passes the cast.
    Throwable throwable = (Throwable) cause;
    switch (kind) {
      case 0:
        // Kind 0, which LaunchAction uses, and every other kind behave the same: callback runs
        // only if isVisible is false.
        if (!state.isVisible()) {
          callback.invoke();
        }
        return Unit.INSTANCE;
      default:
        if (!state.isVisible()) {
          callback.invoke();
        }
        return Unit.INSTANCE;
    }
  }
}
