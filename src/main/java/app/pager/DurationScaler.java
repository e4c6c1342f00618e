/*
 * Scales a time's component by factor through the ColorFilter helpers when factor is below one;
 * NaN or a factor of one or more returns time unchanged.
 */
package app.pager;

import e2.ColorFilter;

public abstract class DurationScaler {
    public static final long scaleDuration(float factor, long time) {
        if (Float.isNaN(factor) || factor >= 1.0f) {
            return time;
        }
        return ColorFilter.withComponent(ColorFilter.component(time) * factor, time);
    }
}
