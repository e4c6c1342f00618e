/*
 * A no-argument callback that reads the state returned by the pager's h(). By kind, it answers
 * whether the position is near the end, returns the value p, or returns the b value of the item
 * picked by ym.m_2.O.
 */
package app.ui4;

import java.util.List;
import kotlin.jvm.functions.Function0;

public final class PagerScrollAction implements Function0 {
   public final h0.y_2 pager;
   public final int kind;

   public PagerScrollAction(h0.y_2 pager, int kind) {
      this.kind = kind;
      this.pager = pager;
   }
   @Override
   public final Object invoke() {
      switch (kind) {         case 0: {
      h0.y_2 pager = this.pager;
      // With p at 20, a page whose a is 14 gives true and one whose a is 13 gives false; a null
      // page gives false.
      h0.p_2 page = (h0.p_2) ym.m_2.O((List) pager.h().m);
      // true once the page index is within the last six pages
      return page != null && page.a >= pager.h().p - 6;         }
         case 1: {
      return pager.h().p;         }
         default: {
      h0.p_2 page = (h0.p_2) ym.m_2.O((List) pager.h().m);
      return page != null ? page.b : null;         }
      }
   }
}
