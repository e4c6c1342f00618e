/*
 * Computes scroll availability from a deep link's position. Kind 0 answers whether the position is
 * below the limit; any other kind answers whether the position is above zero. For position 120 and
 * limit 300 both are true; at 300 only the second is.
 */
package app.onboarding;

import kotlin.jvm.functions.Function0;

public final class ScrollStateLambda implements Function0 {

    public final int kind;
    public final WallpaperDeepLink state;

    public ScrollStateLambda(WallpaperDeepLink state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                WallpaperDeepLink overlay = this.state;

                float current = overlay.position.floatValue();
                float last = overlay.limit.floatValue();

                return current < last;

            default:
                WallpaperDeepLink deepLink = this.state;

                return deepLink.position.floatValue() > 0.0F;
        }
    }
}
