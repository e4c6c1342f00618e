package app.function

// Another translation's name for a one-argument Kotlin function (Function1): Java lambdas and Kotlin Lambda<Any>
// classes implement it.
interface ValueCallback : (Any?) -> Any, app.kv.FunctionMarker
