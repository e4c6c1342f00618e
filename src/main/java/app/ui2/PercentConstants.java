/*
 * Re-exports eight m0.d_2 values and one m0.b_2 value from g1.n0_2 under longer names.
 * ColorResolver passes overlayTint into m0.d_2.b.
 */
package app.ui2;

public abstract class PercentConstants {
  public static final m0.d_2 smallTint = g1.n0_2.d;
  public static final m0.d_2 largeTint = g1.n0_2.h;
  public static final m0.d_2 mediumTint = g1.n0_2.g;
  public static final m0.d_2 lightTint = g1.n0_2.e;
  public static final m0.d_2 darkTint = g1.n0_2.f;
  public static final m0.d_2 outlineTint = g1.n0_2.b;
  public static final m0.d_2 surfaceTint = g1.n0_2.c;
  public static final m0.d_2 accentTint = g1.n0_2.a;
  public static final m0.b_2 overlayTint = g1.n0_2.i;
  static {
    float percent = 100;
    if (percent < 0.f || percent > 100.f) {
      d0.a_2.a("The percent should be in the range of [0, 100]");
    }
  }
}
