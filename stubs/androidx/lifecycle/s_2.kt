package androidx.lifecycle

// Stand-in for LifecycleOwner under its shrunk name: holds the real owner.
class s_2(@JvmField val real: LifecycleOwner)
