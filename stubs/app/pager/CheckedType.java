package app.pager;

/** Stand-in for firebase-encoders' Protobuf field annotation under a translated name: a field's tag. */
public @interface CheckedType {
    int tag();
}
