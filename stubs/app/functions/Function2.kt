package app.functions

// Another translation's name for a two-argument Kotlin function (Function2; a restart block takes the composer
// and the changed flags): Java lambdas implement it.
interface Function2 : (Any?, Any?) -> Any?
