/*
 * Extracts the five-bit field of i that starts at bit j.
 */
package app.pager;

public abstract class BitUtil {
    public static final int extractBits(int i, int j) {
        return (i >> j) & 31;
    }
}
