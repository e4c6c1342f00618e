package u2

// Stand-in for Compose ui's internal error helpers under their shrunk name: `b` throws an IllegalStateException.
object a_2 {
    @JvmStatic fun b(message: String): Nothing = throw IllegalStateException(message)
}
