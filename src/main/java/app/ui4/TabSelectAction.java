/*
 * A no-argument action that calls the stored callback with the stored destination. TabRow caches
 * one per tab as that tab's click handler.
 */
package app.ui4;

public final class TabSelectAction implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final kotlin.jvm.functions.Function1 callback;
    public final Destination destination;


    public TabSelectAction(int i, kotlin.jvm.functions.Function1 callback, Destination destination) {
        this.index = i;
        this.callback = callback;
        this.destination = destination;
    }

    @Override
    public final Object invoke() {
        // Both cases make the same call, so index does not change the result.
        switch (this.index) {
            case 0:
                this.callback.invoke(this.destination);
                return xm.b0_2.a;
            default:
                this.callback.invoke(this.destination);
                return xm.b0_2.a;
        }
    }
}
