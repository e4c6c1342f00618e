package app.kv

// Another translation's name for kotlin.Function, the marker of every Kotlin function type: a field of this type
// holds either a composable lambda or a click action (the function types of app.function are ones).
interface FunctionMarker
