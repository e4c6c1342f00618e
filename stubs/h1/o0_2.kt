package h1

// Stand-in for the runtime's JoinedKey under its shrunk name: two keys of a movable group as one.
data class o0_2(val left: Any?, val right: Any?)
