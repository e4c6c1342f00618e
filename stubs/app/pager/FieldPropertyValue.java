package app.pager;

/** Stand-in for firebase-encoders' AtProtobuf value under a translated name: the tag of an encoded field. */
public final class FieldPropertyValue {
    public final int tag;

    public FieldPropertyValue(int tag) {
        this.tag = tag;
    }
}
