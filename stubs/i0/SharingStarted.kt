package i0

// Plain stand-in under a shrunk name: a holder of a current value (RemoteStore's online state, an
// int code that f4.ValueKind matches).
class SharingStarted(@JvmField var value: Any?)
