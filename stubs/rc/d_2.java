package rc;

/** Plain stand-in for AdMob's preload configuration reader under its shrunk name: p returns what it is given. */
public final class d_2 {
    private d_2() {}

    public static Object p(Object parcel) {
        return parcel;
    }
}
