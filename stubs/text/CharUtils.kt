package text

// Kotlin's CharsKt under the translator's name: the members the code calls, handing on to the real ones.
object CharUtils {
    @JvmStatic fun titlecase(c: Char): String = c.titlecase()
}
