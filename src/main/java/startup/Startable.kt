package startup

/** A service that ServiceLauncher starts later, off the starting thread. */
interface Startable {
    fun start()
}
