package functions

// Another translation's name for a no-argument Kotlin function (Function0): Java lambdas implement it.
interface ClickAction : () -> Any?
