package units

// Another translation's name for Int.sp, packed as the lowered TextStyle takes it (pi.a_2's form).
object TextSizes {
    @JvmStatic fun sp(value: Int): Long = TextUnits.sp(value)
}
