package mc;

/** Plain stand-in for AdMob's per-format preloader record under its shrunk name (ads are not rebuilt). */
public final class g2_2 {
    public final fc.a_2 b;

    public g2_2(android.content.Context context, fc.a_2 format) {
        this.b = format;
    }
}
