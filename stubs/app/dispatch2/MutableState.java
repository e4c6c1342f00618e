package app.dispatch2;

// Another translation's name for MutableState (h1.y0_2), as Java code declares it; MutableState2 is one.
public interface MutableState extends h1.y0_2<Object> {}
