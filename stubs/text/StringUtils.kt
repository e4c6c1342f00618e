package text

// Kotlin's StringsKt under the translator's name: the members the code calls, handing on to the real ones.
object StringUtils {
    @JvmStatic fun isBlank(s: CharSequence?): Boolean = s.isNullOrBlank()
}
