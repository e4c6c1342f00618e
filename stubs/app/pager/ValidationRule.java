package app.pager;

/** Stand-in for firebase-encoders' AtProtobuf value under a translated name: the tag of an encoded field. */
public final class ValidationRule {
    public final int tag;

    public ValidationRule(int tag) {
        this.tag = tag;
    }
}
