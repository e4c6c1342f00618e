package app.dispatch2

// Another translation's name for the type of Composer.Empty (h1.d_2): the one marker, h1.k.a, is one (and a Token, as ScrollContainer declares it).
class EmptyMarker : h1.d_2(), Token
