package g0

// Plain stand-in for foundation's LazyListIntervalContent under its shrunk name (internal in the served
// foundation): the content of a lazy list built from its DSL block; StateAccessor kind 1 makes one.
class h_2(@JvmField val content: Function1<*, *>)
