package bg

// Plain stand-in for the exception that R8 leaves after a call that always throws (StateAccessor's
// required-value checks, after d0.a_2.d): never reached; its arguments are R8's markers.
class UnknownKindException(kind: Int, marker: Byte) : RuntimeException("Unreachable ($kind)")
