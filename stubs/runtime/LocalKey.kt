package runtime

// Another translation's name for a CompositionLocal (a Java-visible box of the real one): the composer's consume
// reads the real local.
class LocalKey(@JvmField val real: androidx.compose.runtime.CompositionLocal<*>)
