/*
 * Declares one accessor, i, which returns a y0_2.
 */
package androidx.lifecycle;

public interface z0 {
    y0_2 i();
}
