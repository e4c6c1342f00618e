package h9

// Plain stand-ins for Compose text's platform font internals under shrunk names (nothing in the build creates
// them): a_2 holds the font family resolver (b, a q3.c_2).
class a_2(@JvmField val b: Any?)
