package app.functions

// The translator's name for a no-argument Kotlin function (Function0): Java lambdas implement it and it is invoked as one.
interface ClickAction : () -> Any?
