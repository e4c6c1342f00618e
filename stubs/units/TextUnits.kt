package units

// Another translation's name for Int.sp, packed as the lowered TextStyle.copy takes it (pi.a_2's form).
object TextUnits {
    @JvmStatic fun sp(value: Int): Long = pi.a_2.a(value.toDouble())
}
