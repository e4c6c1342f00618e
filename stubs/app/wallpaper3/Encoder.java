package app.wallpaper3;

/** Stand-in for firebase-encoders' AtProtobuf value under a translated name: the tag of an encoded field. */
public final class Encoder {
    public final int tag;

    public Encoder(int tag) {
        this.tag = tag;
    }
}
