package y6

// Plain stand-in under a shrunk name: a selection's result, the value that was chosen.
class SelectionResult(@JvmField val value: Any?)
