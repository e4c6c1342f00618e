/*
 * getDuration passes g1.q0_2.d plus twice g1.q0_2.c, together with g1.q0_2.a, to qf_2.a.
 * defaultInsets builds a new e0.t1_2 from two d1.h1_2 values, with 0 last.
 */
package app.ui2;

import app.pager.qf_2;

public final class SizeDefaults {
  public static final SizeDefaults INSTANCE = new SizeDefaults();

  public static long getDuration() {
    float spacing = g1.q0_2.c;
    return qf_2.a(g1.q0_2.d + (spacing + spacing), g1.q0_2.a);
  }

  public static e0.t1_2 defaultInsets() {
    float horizontal = d1.h1_2.a;
    float top = d1.h1_2.b;
    e0.t1_2 insets = new e0.t1_2(horizontal, top, horizontal, 0);
    return insets;
  }
}
