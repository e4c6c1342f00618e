package app.wallpaper3;

/** Stand-in for firebase-encoders' Protobuf field annotation under a translated name: a field's tag. */
public @interface ProtoEvent {
    int tag();
}
