package app.dispatch2

// Another translation's name for the composer's CompositionLocalMap: the shrunk-name wrapper h1.l1_2 is one.
interface CompositionLocalMap
