package app.dispatch2

// Another translation's name for the State stand-in h1.o2_2, as an interface that Java code can name (y0_2 is one).
interface o2_2<T> : h1.o2_2<T>
