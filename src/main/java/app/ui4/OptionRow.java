/*
 * Keeps the arguments of one PaywallScreensKt.ActionRow call and replays it when invoked with a
 * composer and an Integer: the public invoke unboxes the Integer, and the private invoke forwards
 * the stored title, value, status, the three booleans and the Function0.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OptionRow implements Function2 {
   public final int $$dirty;
   public final int $$dirty1;
   public final Function0 $description;
   public final boolean $key;
   public final boolean $modifier;
   public final boolean $onClick;
   public final String $status;
   public final String $title;
   public final int $value;

   public OptionRow(String title, int value, String status, boolean key, boolean modifier, boolean onClick, Function0 description, int dirty, int dirty1) {
      this.$title = title;
      this.$value = value;
      this.$status = status;
      this.$key = key;
      this.$modifier = modifier;
      this.$onClick = onClick;
      this.$description = description;
      this.$$dirty = dirty;
      this.$$dirty1 = dirty1;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      this.invoke((h1.h0_2)composer, ((Integer)changed).intValue());
      return Unit.INSTANCE;
   }

   private void invoke(h1.h0_2 composer, int changed) {
      // The value passed on is h1.q_2.N of $$dirty with its lowest bit set, e.g. a $$dirty of 6
      // becomes N(7); $$dirty1 is forwarded unchanged, and ActionRow receives composer.composer
      // rather than the wrapper itself.
      changed = h1.q_2.N(this.$$dirty | 1);
      PaywallScreensKt.ActionRow(this.$title, this.$value, this.$status, this.$key, this.$modifier, this.$onClick, this.$description, composer.composer, changed, this.$$dirty1);
   }
}
