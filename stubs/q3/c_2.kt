package q3

// Plain stand-in for Compose text's Android paragraph intrinsics under a shrunk name: its font resolver (e, an
// m3.k) and the chain of resolved typeface states that keeps them alive (J).
class c_2(@JvmField val e: Any?, @JvmField var J: Any?)
