package gf

// Plain stand-in under a shrunk name: an operation's outcome, a value or the failure.
class OperationResult(@JvmField val value: Any?, @JvmField val failure: Throwable?)
