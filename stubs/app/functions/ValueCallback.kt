package app.functions

// Another translation's name for a one-argument Kotlin function (Function1): Java lambdas implement it.
interface ValueCallback : (Any?) -> Any?
