/*
 * Three-way compares two doubles, and a double with a long, ranking NaN below all numbers.
 */
package app.wallpaper3;

import comparators.ComparatorStrategy;

public abstract class DoubleComparisons {

    public static ComparatorStrategy sharedComparator;

    public static int compareDoubles(double x, double y) {
        if (x < y) {
            return -1;
        } else if (x > y) {
            return 1;
        } else if (x == y) {
            return 0;
        } else if (!Double.isNaN(y)) {
            return -1;
        } else if (!Double.isNaN(x)) {
            return 1;
        } else {
            return 0;
        }
    }

    public static int compareDoubleToLong(double d, long l) {
        if (Double.isNaN(d)) {
            return -1;
        } else if (d < -9.223372036854776E18d) {
            return -1;
        } else {
            if (d >= 9.223372036854776E18d) {
                return 1;
            }

            // When truncation ties, as with d = 2.5 and l = 2, compareDoubles(2.5, 2.0) decides
            // and returns 1.
            int compare = Long.compare((long) d, l);
            if (compare != 0) {
                return compare;
            } else {
                return compareDoubles(d, l);
            }
        }
    }
}
