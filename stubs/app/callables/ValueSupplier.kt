package app.callables

// Another translation's name for a no-argument function that supplies a value (a KProperty0 read as a Function0).
interface ValueSupplier : () -> Any?
