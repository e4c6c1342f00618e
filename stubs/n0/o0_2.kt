package n0

// Plain stand-in for foundation's LegacyTextFieldState under its shrunk name (internal in the served
// library): `b()` tells whether the text field has focus.
class o0_2(@JvmField var hasFocus: Boolean) {
    fun b(): Boolean = hasFocus
}
