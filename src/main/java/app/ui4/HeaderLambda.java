/*
 * Forwards the stored title, subtitle, compact flag and mode to PaywallScreensKt.Header, together
 * with the composer from invoke.
 */
package app.ui4;

public final class HeaderLambda implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final boolean isCompact;
    public final int flags;
    public final int mode;

    public HeaderLambda(String title, String subtitle, boolean isCompact, int flags, int mode) {
        this.title = title;
        this.subtitle = subtitle;
        this.isCompact = isCompact;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h1.h0_2 composer = (h1.h0_2) obj;
        ((Number) obj2).intValue();
        // The int given to invoke is dropped. The stored flags are used with bit 0 forced on
        // before h1.q_2.N, so 4 becomes 5.
        int changedFlags = h1.q_2.N(this.flags | 1);
        PaywallScreensKt.Header(this.title, this.subtitle, this.isCompact, composer, changedFlags, this.mode);
        return xm.b0_2.a;
    }
}
