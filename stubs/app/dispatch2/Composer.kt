package app.dispatch2

// Another translation's names for the composer wrapper (h1.h0_2) and a state it reads (h1.y0_2).
typealias Composer = h1.h0_2
typealias MutableState2 = h1.y0_2<*>
typealias h0_2 = h1.h0_2
