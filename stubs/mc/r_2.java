package mc;

/** Plain stand-in for AdMob's flag store under its shrunk name (ads are not rebuilt): e.c.a(flag) reads a flag, all off. */
public final class r_2 {
    public static final r_2 e = new r_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(Object flag) {
            return Boolean.FALSE;
        }
    }
}
