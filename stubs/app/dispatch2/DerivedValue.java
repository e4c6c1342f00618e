package app.dispatch2;

// Another translation's name for a derived State (h1.o2_2): every h1.o2_2 that the stand-ins make (h1.o2_2.of) is one.
public interface DerivedValue extends h1.o2_2<Object> {}
