package eh

// Plain stand-in under a shrunk name: a holder of one listener, of a type that each caller knows.
class ListenerHolder(@JvmField val listener: Any?)
