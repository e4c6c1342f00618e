package base

// Another translation's name for kotlin.Pair, as Java code builds a string's replacements (key, value).
class KeyValuePair(@JvmField val first: Any?, @JvmField val second: Any?)
