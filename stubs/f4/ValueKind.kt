package f4

// Plain stand-in under a shrunk name: whether a state value is the given int code.
object ValueKind {
    @JvmStatic
    fun matches(value: Any?, code: Int): Boolean = value is Int && value == code
}
