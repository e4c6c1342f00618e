package ad;

/** Plain stand-in for AdMob's PreloadConfiguration under its shrunk name: the request builder it was made from. */
public final class a_2 {
    public final Object a;

    public a_2(Object builder) {
        this.a = builder;
    }
}
