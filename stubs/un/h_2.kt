package un

// Kotlin's StringsKt under its shrunk name: the members the code calls, handing on to the real ones.
object h_2 {
    /** trim(vararg chars) with one char: strips it from both ends. */
    @JvmStatic fun c0(text: String, char: Char): String = text.trim(char)
}
