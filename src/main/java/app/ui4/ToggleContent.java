/*
 * Forwards the stored enabled flag to PaywallScreensKt.ClockPanel, passing changedFlags with bit 0
 * set through h1.q_2.N.
 */
package app.ui4;

public final class ToggleContent implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final int changedFlags;

    public ToggleContent(int i, boolean z) {
        this.enabled = z;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        PaywallScreensKt.ClockPanel(this.enabled, (h1.h0_2) obj, h1.q_2.N(this.changedFlags | 1));
        return xm.b0_2.a;
    }
}
