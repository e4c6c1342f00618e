package c1

// Plain stand-in for material3's swipe target state under its shrunk name (only passed along and remembered).
class o3_2(@JvmField var value: Any?)
