/*
 * Emits a single text through c1.y8_2.b naming a WallpaperDestination. Variant 0 fetches the
 * "lock_screen" or "home_screen" string through LocalizedStrings, and any other variant uses
 * PaywallScreensKt.destinationLabel.
 */
package app.ui4;

import app.wallpaper5.WallpaperDestination;

public final class HomeScreenLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final WallpaperDestination screen;

    public HomeScreenLambda(WallpaperDestination screen, int variant) {
        this.variant = variant;
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                h1.h0_2 composer = (h1.h0_2) obj;
                int intValue = ((Number) obj2).intValue();
                // With flags 2, composer.S gets (0, false); when it returns false, only composer.V
                // runs and no text is emitted.
                if (!composer.S(intValue & 1, (intValue & 3) != 2)) {
                    composer.V();
                    return xm.b0_2.a;
                }
                // Only WallpaperDestination.Lock picks "lock_screen"; every other destination,
                // null included, picks "home_screen".
                WallpaperDestination lock = WallpaperDestination.Lock;
                c1.y8_2.b(LocalizedStrings.get(this.screen == lock ? "lock_screen" : "home_screen", new kotlin.Pair[0], composer), null, 0L, 0L,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                return xm.b0_2.a;
            default:
                h1.h0_2 composer2 = (h1.h0_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (!composer2.S(intValue2 & 1, (intValue2 & 3) != 2)) {
                    composer2.V();
                    return xm.b0_2.a;
                }
                // This branch leaves the label choice to destinationLabel and passes the same
                // constant text arguments as variant 0.
                c1.y8_2.b(PaywallScreensKt.destinationLabel(this.screen, composer2), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 0,
                        0, 262142);
                return xm.b0_2.a;
        }
    }
}
