package x8

// Plain stand-in for a closeable library resource under its shrunk name (its real class is not identified).
open class b_2 : java.io.Closeable {
    @JvmField var closed = false
    override fun close() { closed = true }
}
