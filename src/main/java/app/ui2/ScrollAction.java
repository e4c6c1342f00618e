/*
 * Two jobs over one IndicationNode, picked by kind.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ScrollAction implements Function0 {
  public final int kind;
  public final IndicationNode target;

  /**
   * kind 0 keeps the target's delegate in step with the current config. Any other kind returns
   * the current config, or BottomSheetWidget.defaultConfig when none is provided.
   */
  public ScrollAction(IndicationNode indicationNode, int i) {
    kind = i;
    target = indicationNode;
  }

  @Override
  public final Object invoke() {
    int kind = this.kind;
    IndicationNode target = this.target;
    switch (kind) {
      case 0:
        // With no config found under localConfig, any existing delegate is detached through T0 and
        // the field is cleared, so a later run can rebuild it.
        if ((IndicationConfig) x2.l_2.h(target, IndicationLocals.localConfig) == null) {
          b1.a_2 delegate = target.delegate;
          if (delegate != null) {
            target.T0(delegate);
          }
          target.delegate = null;
        } else if (target.delegate == null) {
          IndicationColorProducer colorProducer = new IndicationColorProducer(target, 0);
          // A kind 1 ScrollAction on the same node becomes the delegate's config source, so the
          // delegate reads the current config each time it asks.
          ScrollAction configProvider = new ScrollAction(target, 1);
          c0.i_2 interactionSource = target.interactionSource;
          boolean bounded = target.bounded;
          float radius = target.radius;
          w.j1_2 defaultSpec = b1.f_2.a;
          b1.a_2 delegate = new b1.a_2(interactionSource, bounded, radius, colorProducer, configProvider);
          // S0 receives the delegate before it is stored in the field.
          target.S0(delegate);
          target.delegate = delegate;
        }
        return Unit.INSTANCE;
      default: {
        IndicationConfig config = (IndicationConfig) x2.l_2.h(target, IndicationLocals.localConfig);
        return config != null ? config : BottomSheetWidget.defaultConfig;
      }
    }
  }
}
