package r9

// Plain stand-in under a shrunk name: an event by name.
class Event(@JvmField val name: String)
