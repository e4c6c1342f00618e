/*
 * A `ClickAction` whose `variant` picks one initial value. Most variants return a new mutable
 * state holding false; variants 4 and 26 hold true. Other variants return state holding null,
 * "settings", the clock widget kind or a wallpaper destination, or they return a Counter starting
 * at 0, the integer 1000000, or Unit. Any variant outside 0–26 starts a new handler thread and
 * returns a Handler bound to its looper. The state-returning variants build a new state on every
 * call, so a caller wanting one shared state must call once and keep the result.
 */
package app.ui4;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import app.dispatch2.ComposeStateFactory;
import app.dispatch2.Counter;
import app.wallpaper5.WallpaperDestination;
import core.Unit;
import functions.ClickAction;
import java.util.WeakHashMap;
import widget.WidgetKind;

public final class WidgetDefaults implements ClickAction {
  public final int variant;

  public WidgetDefaults(int variant) {
    this.variant = variant;
  }

  @Override
  public final Object invoke() {
    switch (this.variant) {
      case 0:
        return ComposeStateFactory.mutableStateOf(Boolean.FALSE);
      case 1:
        return ComposeStateFactory.mutableStateOf(Boolean.FALSE);
      case 2:
        return ComposeStateFactory.mutableStateOf(Boolean.FALSE);
      case 3:
        return ComposeStateFactory.mutableStateOf(Boolean.FALSE);
      case 4:
        return ComposeStateFactory.mutableStateOf(Boolean.TRUE);
      case 5:
        // This is returned as a boxed Integer, not as a state, unlike the neighbouring variants.
        return 1000000;
      case 6:
        return ComposeStateFactory.mutableStateOf(Boolean.FALSE);
      case 7:
        return ComposeStateFactory.mutableStateOf(Boolean.FALSE);
      case 8:
        // Reading the static field loads and initializes `HomeScreenKt` on first access. The local
        // is otherwise unused, and the variant yields Unit.
        WeakHashMap weakHashMap = HomeScreenKt.cache;
        return Unit.INSTANCE;
      case 9:
        return ComposeStateFactory.mutableStateOf(Boolean.FALSE);
      case 10:
        return ComposeStateFactory.mutableStateOf(Boolean.FALSE);
      case 11:
        return ComposeStateFactory.mutableStateOf(Boolean.FALSE);
      case 12:
        return new Counter(0);
      case 13:
        return ComposeStateFactory.mutableStateOf(Boolean.FALSE);
      case 14:
        return ComposeStateFactory.mutableStateOf(Boolean.FALSE);
      case 15:
        return ComposeStateFactory.mutableStateOf(Boolean.FALSE);
      case 16:
        return ComposeStateFactory.mutableStateOf(null);
      case 17:
        return ComposeStateFactory.mutableStateOf(Boolean.FALSE);
      case 18:
        return ComposeStateFactory.mutableStateOf(Boolean.FALSE);
      case 19:
        return ComposeStateFactory.mutableStateOf("settings");
      case 20:
        return ComposeStateFactory.mutableStateOf(null);
      case 21:
        return ComposeStateFactory.mutableStateOf(Boolean.FALSE);
      case 22:
        return ComposeStateFactory.mutableStateOf(WidgetKind.Companion.getClock());
      case 23:
        return ComposeStateFactory.mutableStateOf(WallpaperDestination.Both);
      case 24:
        return ComposeStateFactory.mutableStateOf(Boolean.FALSE);
      case 25:
        return ComposeStateFactory.mutableStateOf(WallpaperDestination.Home);
      case 26:
        return ComposeStateFactory.mutableStateOf(Boolean.TRUE);
      default:
        // Every call to the default branch starts another thread with this name. `getLooper` waits
        // until that thread's looper is ready, so the returned Handler posts to the new thread.
        HandlerThread handlerThread = new HandlerThread("One4WallWidgetTick");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        return new Handler(looper);
    }
  }
}
