package functions

// Another translation's name for a three-argument Kotlin function (Function3; a composable content block takes
// its scope, the composer and the changed flags): Java lambdas implement it.
interface ComposeFunction3 : (Any?, Any?, Any?) -> Any?
