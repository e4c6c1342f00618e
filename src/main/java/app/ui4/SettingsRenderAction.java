/*
 * A two-argument callback whose mode is fixed by the constructor used. Mode 0 passes the tag and
 * the key settings-detail-scroll to navigator.e, and mode 1 delegates to WidgetScreens.section.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import widget.WidgetScreens;

public final class SettingsRenderAction implements Function2 {
   public final r1.d_2 navigator;
   public final String tag;
   public final int mode;

   /**
    * The changed argument is not kept; mode 1 always builds its flag from the constant 49.
    */
   public SettingsRenderAction(String tag, r1.d_2 navigator, int changed) {
      mode = 1;
      this.tag = tag;
      this.navigator = navigator;
   }

   public SettingsRenderAction(r1.d_2 navigator, String tag) {
      mode = 0;
      this.navigator = navigator;
      this.tag = tag;
   }
   @Override
   public final Object invoke(Object o, Object o1) {
      switch (mode) {         case 0: { h1.h0_2 composer = (h1.h0_2) o;
      int intValue = ((Integer) o1);
      // An intValue of 2 gives a skipping value of false, and 3 gives true; composer.S then
      // chooses between navigator.e and composer.V.
      boolean skipping = (intValue & 3) != 2;
      boolean execute = composer.S(intValue & 1, skipping);
      if (execute) {
         Integer i = 3504;
         navigator.e(tag, null, "settings-detail-scroll", composer, i);
      }
      else {
         composer.V();
      }
      return Unit.INSTANCE;         }
         default: { h1.h0_2 composer = (h1.h0_2) o;
      int i = h1.q_2.N(49);
      WidgetScreens.section(tag, navigator, composer, i);
      return Unit.INSTANCE;         }
      }
   }
}
