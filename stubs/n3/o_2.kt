package n3

// Plain stand-in for OffsetMapping under its shrunk name: maps an offset of the original text to the
// transformed text; the lowered cursor only captures it.
fun interface o_2 {
    fun a(offset: Int): Int
}
