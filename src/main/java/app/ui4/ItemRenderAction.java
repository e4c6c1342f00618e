/*
 * A two-argument callback that hands its captured generation entry, store and completion callback
 * to OnboardingPlanCards.renderGenerationCard, together with its first argument cast to h1.h0_2.
 */
package app.ui4;

import app.wallpaper5.GenerationEntry;
import app.wallpaper5.GenerationStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemRenderAction implements Function2 {
   public final GenerationEntry item;
   public final GenerationStore host;
   public final Function0 onDone;
   public final int changed;
   public final int kind;

   public ItemRenderAction(GenerationEntry item, GenerationStore host, Function0 onDone, int changed, int kind) {
      this.kind = kind;
      this.item = item;
      this.host = host;
      this.onDone = onDone;
      this.changed = changed;
   }
   @Override
   public final Object invoke(Object o, Object o1) {
      h1.h0_2 composer = (h1.h0_2) o;
      // Both kinds make the same call, and changed always gets its lowest bit set before it passes
      // through h1.q_2.N.
      switch (kind) { case 0:   { int i = h1.q_2.N(changed | 1);   OnboardingPlanCards.renderGenerationCard((GenerationEntry) item, (GenerationStore) host, (Function0) onDone, composer, i);   return Unit.INSTANCE; }
default:   { int i = h1.q_2.N(changed | 1);   OnboardingPlanCards.renderGenerationCard((GenerationEntry) item, (GenerationStore) host, (Function0) onDone, composer, i);   return Unit.INSTANCE; }
}
   }
}
