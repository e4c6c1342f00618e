/*
 * Captures a long, an i3.l0_2 value, a content function and flags so that a composable call can be
 * replayed by invoke with a composer. Kind 0 calls StyleProvider.provide and any other kind calls
 * DeepLink.provideStyle, each with the flags' lowest bit set through h1.q_2.N. invoke always
 * returns Unit.
 */
package app.menu;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class RecomposeUpdater implements Function2 {
    public final Function2 content;
    public final int flags;
    public final int kind;
    public final long stateSnapshot;
    public final i3.l0_2 stateHolder;

    public RecomposeUpdater(long stateSnapshot, i3.l0_2 textStyle, Function2 content, int flags, int kind) {
        this.kind = kind;
        this.stateSnapshot = stateSnapshot;
        this.stateHolder = textStyle;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                h1.h0_2 composer = (h1.h0_2) composerArg;
                ((Integer) changedArg).intValue();
                StyleProvider.provide(this.stateSnapshot, this.stateHolder, this.content, composer, h1.q_2.N(this.flags | 1));
                break;
            }
            default: {
                h1.h0_2 composer = (h1.h0_2) composerArg;
                ((Integer) changedArg).getClass();
                DeepLink.provideStyle(this.stateSnapshot, this.stateHolder, this.content, composer, h1.q_2.N(this.flags | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
