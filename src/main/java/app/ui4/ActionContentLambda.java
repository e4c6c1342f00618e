/*
 * Holds the arguments for one of two PaywallScreensKt screens and replays them when invoked with a
 * composer and an int. Variant 0 calls widgetSettingsScreen, and any other variant calls
 * StreakToPro. Both pass the stored flag, click handler and label, plus the charging value ORed
 * with 1 through h1.q_2.N, and return xm.b0_2.a.
 */
package app.ui4;

public final class ActionContentLambda implements kotlin.jvm.functions.Function2 {

    /**
     * 0 selects widgetSettingsScreen; every other value, negatives included, selects StreakToPro.
     */
    public final int variant;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final String label;
    /**
     * Passed on ORed with 1, so its lowest bit is always set: 4 becomes 5, while 5 stays 5.
     */
    public final int charging;

    public ActionContentLambda(boolean enabled, kotlin.jvm.functions.Function0 onClick, String label, int charging, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.onClick = onClick;
        this.label = label;
        this.charging = charging;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                h1.h0_2 composer = (h1.h0_2) obj;
                ((Number) obj2).intValue();
                PaywallScreensKt.widgetSettingsScreen(this.enabled, this.onClick, this.label, composer, h1.q_2.N(this.charging | 1));
                return xm.b0_2.a;
            default:
                h1.h0_2 composer2 = (h1.h0_2) obj;
                ((Number) obj2).intValue();
                PaywallScreensKt.StreakToPro(this.enabled, this.onClick, this.label, composer2, h1.q_2.N(this.charging | 1));
                return xm.b0_2.a;
        }
    }
}
