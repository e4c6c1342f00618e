package app.dispatch2

// Another translation's name for the MutableState stand-in h1.y0_2, as an interface that Java code can name.
interface y0_2<T> : h1.y0_2<T>, o2_2<T>
