package d0

// Stand-in for foundation's precondition helper under its shrunk name: `c` throws an
// IllegalStateException with the message (check's failure), `d` an IllegalArgumentException (require's).
object a_2 {
    @JvmStatic fun c(message: String): Nothing = throw IllegalStateException(message)

    /** require's failure: an IllegalArgumentException with the message. */
    @JvmStatic fun d(message: String): Nothing = throw IllegalArgumentException(message)
}
