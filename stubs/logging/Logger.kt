// The older generation's logger, written from its callers: hands messages to the planted log trees.
package logging

object Logger {
    @JvmStatic fun log(message: String) = yj.Logging.registry.log(android.util.Log.DEBUG, message)
}
