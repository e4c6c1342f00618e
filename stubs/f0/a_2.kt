package f0

// Stand-in for the foundation's precondition helper under its shrunk name: `a` throws
// IllegalArgumentException with the message.
object a_2 {
    @JvmStatic fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
