package app.dispatch2

/** A shrunk-name holder of a mutable int count (the shrinker's translated alias). */
class Counter(@JvmField var count: Int)
