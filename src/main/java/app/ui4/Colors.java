/*
 * Shared color values kept as long constants, each produced by passing a fixed number to
 * e2.k0_2.d; the last four are assigned in the static initializer, which runs once when the class
 * is loaded.
 */
package app.ui4;

public abstract class Colors {
   public static final long accentColor = e2.k0_2.d(4283301796L);
   public static final long errorColor = e2.k0_2.d(4294925086L);
   public static final long highlightColor = e2.k0_2.d(4281297919L);
   public static final long backgroundColor;
   public static final long surfaceColor;
   public static final long elevatedSurfaceColor;
   public static final long borderColor;
   static {
      e2.k0_2.d(4293328699L);
      backgroundColor = e2.k0_2.d(4278519303L);
      surfaceColor = e2.k0_2.d(4279374871L);
      elevatedSurfaceColor = e2.k0_2.d(4279967267L);
      borderColor = e2.k0_2.d(4280691248L);
   }
}
