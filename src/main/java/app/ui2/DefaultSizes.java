/*
 * Exposes g1.a0_2.b as the static float iconSize.
 */
package app.ui2;

public abstract class DefaultSizes {
  public static final float iconSize = g1.a0_2.b;
}
