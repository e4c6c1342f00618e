package app.tasks

// Plain stand-in for Firestore's AbstractStream under the translator's name (the Firestore backend
// is not rebuilt): a stream's state, whether it has started, and its close into a final state.
open class AbstractStream {
    @JvmField var state: StreamState = StreamState.Initial
    @JvmField var closeStatus: lm.Status? = null

    fun isStarted(): Boolean =
        state == StreamState.Starting || state == StreamState.Backoff || isOpen()

    fun isOpen(): Boolean = state == StreamState.Open || state == StreamState.Healthy

    open fun close(finalState: StreamState, status: lm.Status) {
        closeStatus = status
        state = finalState
    }
}

/** Firestore's Stream.State under the translator's name. */
enum class StreamState { Initial, Starting, Open, Healthy, Error, Backoff }

/** The response headers that a stream logs (Firestore's allow-listed header names). */
object StreamHeaders {
    @JvmField val LOGGED: Set<String> =
        setOf("date", "x-google-backends", "x-google-netmon-label", "x-google-service", "x-google-gfe-request-trace")
}

/** Firestore's ConnectivityMonitor.NetworkStatus under the translator's name. */
enum class NetworkStatus { REACHABLE, UNREACHABLE }

/** A task that a throttle runs (TaskDispatcher kind 10). */
interface ScheduledTask : Runnable
