package app.dispatch2;

// Another translation's name for MutableState (h1.y0_2): Java code names it, so it is an interface, not an
// alias. Every h1.y0_2 that the stand-ins make (h1.y0_2.of) is one.
public interface MutableState2 extends MutableState {}
