package id

// Plain stand-in under a shrunk name: a reference that holds one value.
class Holder(@JvmField var value: Any?)
