// Plain stand-ins for the Firebase Analytics measurement service's trigger registration parts
// (Analytics is not rebuilt): the service with its pending triggers and backoff, its host, log, flags and the
// delayed retry task; the retry is only kept as scheduled.
package measurement

import android.os.Looper
import android.util.Log

class PendingTrigger

class TriggerService(@JvmField val host: Any) {
    @JvmField var registrationInProgress = false
    @JvmField var backoffSeconds = 1
    @JvmField var retryTask: DelayedTask? = null
    private val pending = ArrayList<PendingTrigger>()

    fun checkOnWorkerThread() = check(Looper.myLooper() != Looper.getMainLooper()) { "Called on the main thread" }

    fun pendingTriggers(): MutableCollection<PendingTrigger> = pending
}

class AppIdProvider(private val appId: String?) {
    fun getAppId(): String? = appId
}

class MeasurementHost(@JvmField val log: MeasurementLog, private val appId: String?) {
    fun idProvider() = AppIdProvider(appId)

    companion object {
        @JvmStatic fun ensureInitialized(log: MeasurementLog?) = checkNotNull(log) { "Component not created" }
    }
}

class MeasurementLog {
    class Level(private val priority: Int) {
        fun logWithTwoArgs(first: Any?, second: Any?, message: String) = Log.println(priority, "FA", "$message: $first, $second")
        fun logWithThreeArgs(message: String, first: Any?, second: Any?, third: Any?) = Log.println(priority, "FA", "$message: $first, $second, $third")
    }

    @JvmField val warn = Level(Log.WARN)

    companion object {
        /** Keeps an argument out of the log unless it is a plain value. */
        @JvmStatic fun safeArg(value: Any?): Any? = when (value) {
            null, is Number, is Boolean -> value
            else -> value.toString()
        }
    }
}

class Flag<V>(private val default: V) {
    fun get(context: Any?): V = default
}

object MeasurementFlags {
    @JvmField val triggerMaxBackoffSeconds = Flag(60)
}

class DelayedTask(private val service: TriggerService, private val host: MeasurementHost, private val kind: Int) {
    @JvmField var scheduledDelayMillis = 0L
    fun schedule(delayMillis: Long) { scheduledDelayMillis = delayMillis }
}
