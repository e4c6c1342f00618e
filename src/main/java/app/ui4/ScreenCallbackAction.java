/*
 * A no-argument callback that passes its captured wallpaper to the captured one-argument callback.
 * kind is stored, but every value, listed or not, makes that same call and returns Unit.
 */
package app.ui4;

import app.wallpaper5.Wallpaper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenCallbackAction implements Function0 {
   public final Function1 callback;
   public final Wallpaper screen;
   public final int kind;

   public ScreenCallbackAction(Function1 callback, Wallpaper screen, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.screen = screen;
   }
   @Override
   public final Object invoke() {
      switch (kind) { case 0:   { callback.invoke(screen);   return Unit.INSTANCE; }
case 1:   { callback.invoke(screen);   return Unit.INSTANCE; }
case 2:   { callback.invoke(screen);   return Unit.INSTANCE; }
case 3:   { callback.invoke(screen);   return Unit.INSTANCE; }
default:   { callback.invoke(screen);   return Unit.INSTANCE; }
}
   }
}
