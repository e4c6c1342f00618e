package app.onboarding;

import androidx.compose.foundation.ScrollState;

// Compose foundation's ScrollState under a translated name, as ScrollStateLambda reads it: the
// current scroll position and its limit (maxValue), read live from the real state.
public final class WallpaperDeepLink {
    public final ScrollState real;
    public final Reading position;
    public final Reading limit;

    public WallpaperDeepLink(ScrollState real) {
        this.real = real;
        this.position = new Reading(real, false);
        this.limit = new Reading(real, true);
    }

    /** One of the state's values, read at each call. */
    public static final class Reading extends Number {
        private final ScrollState state;
        private final boolean max;

        Reading(ScrollState state, boolean max) {
            this.state = state;
            this.max = max;
        }

        @Override
        public int intValue() {
            return max ? state.getMaxValue() : state.getValue();
        }

        @Override
        public long longValue() {
            return intValue();
        }

        @Override
        public float floatValue() {
            return intValue();
        }

        @Override
        public double doubleValue() {
            return intValue();
        }
    }
}
