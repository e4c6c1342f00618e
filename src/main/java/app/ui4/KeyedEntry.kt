package app.ui4

/** An entry by its key (ProjectionFunction kind 6 keys a row's tags by it). */
class KeyedEntry(@JvmField val key: Any?)
