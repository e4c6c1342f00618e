package app.function

// Another translation's name for a two-argument Kotlin function (Function2): Java lambdas implement it.
interface Function2 : (Any?, Any?) -> Any?, app.kv.FunctionMarker
