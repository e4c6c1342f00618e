package h0

// Plain stand-in for foundation's LazyGridIntervalContent under its shrunk name (internal in the served
// foundation): the content of a lazy grid built from its DSL block; StateAccessor kind 2 makes one.
class j_2(@JvmField val content: Function1<*, *>)
