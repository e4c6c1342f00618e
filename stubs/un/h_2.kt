package un

// Kotlin's StringsKt under its shrunk name: the members the code calls, handing on to the real ones.
object h_2 {
    /** trim(vararg chars) with one char: strips it from both ends. */
    @JvmStatic fun c0(text: String, char: Char): String = text.trim(char)

    /** equals(other, ignoreCase) of two nullable strings. */
    @JvmStatic fun t(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)

    /** take(n), with the count first as the shrunk call passes it. */
    @JvmStatic fun Y(n: Int, s: String): String = s.take(n)

    /** isBlank: empty or only whitespace. */
    @JvmStatic fun F(s: String): Boolean = s.isBlank()

    /** substringBefore(delimiter): the whole string when the delimiter is missing. */
    @JvmStatic fun V(s: String, delimiter: Char): String = s.substringBefore(delimiter)

    /** substringAfter(delimiter, missingDelimiterValue). */
    @JvmStatic fun T(s: String, delimiter: String, missing: String): String = s.substringAfter(delimiter, missing)
}
