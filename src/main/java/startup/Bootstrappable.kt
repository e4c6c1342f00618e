package startup

/** A service that ServiceLauncher starts synchronously, on the starting thread. */
interface Bootstrappable {
    fun bootstrap()
}
