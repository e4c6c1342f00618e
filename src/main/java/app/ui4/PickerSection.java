/*
 * Stores the arguments of one OnboardingPlanCards.showPickerContent call (a Wallpaper, a boolean,
 * two floats and three Function1 callbacks) and replays it when invoked with a composer and an
 * Integer.
 */
package app.ui4;

import app.wallpaper5.Wallpaper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PickerSection implements Function2 {
   public final boolean $owner;
   public final Function1 $onDailyScheduled;
   public final Function1 $onTabChange;
   public final float $onTrigger;
   public final Function1 $captureAction;
   public final float $isPrimary;
   public final Wallpaper $model;

   /**
    * The floats are kept in the order showPickerContent expects: $isPrimary comes before
    * $onTrigger in both the constructor and the call.
    */
   public PickerSection(Wallpaper model, boolean owner, float isPrimary, float onTrigger, Function1 onDailyScheduled, Function1 onTabChange, Function1 captureAction, int changed) {
      this.$model = model;
      this.$owner = owner;
      this.$isPrimary = isPrimary;
      this.$onTrigger = onTrigger;
      this.$onDailyScheduled = onDailyScheduled;
      this.$onTabChange = onTabChange;
      this.$captureAction = captureAction;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      this.invoke((h1.h0_2)composer, ((Integer)changed).intValue());
      return Unit.INSTANCE;
   }

   private void invoke(h1.h0_2 composer, int changed) {
      // Every replay passes h1.q_2.N(1) as the final argument, whatever value arrives.
      changed = h1.q_2.N(1);
      OnboardingPlanCards.showPickerContent(this.$model, this.$owner, this.$isPrimary, this.$onTrigger, this.$onDailyScheduled, this.$onTabChange, this.$captureAction, composer, changed);
   }
}
