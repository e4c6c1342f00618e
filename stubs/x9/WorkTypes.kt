// WorkManager (androidx.work) types under the current code's shrunk names, with the shrunk
// members the code calls on them handing on to the real ones.
package x9

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkRequest
import java.util.concurrent.TimeUnit

/** androidx.work.BackoffPolicy. */
typealias a_2 = BackoffPolicy

/** androidx.work.OneTimeWorkRequest.Builder. */
typealias a0_2 = OneTimeWorkRequest.Builder

/** androidx.work.Constraints. */
typealias f_2 = Constraints

/** androidx.work.PeriodicWorkRequest.Builder. */
typealias g0_2 = PeriodicWorkRequest.Builder

/** androidx.work.PeriodicWorkRequest. */
typealias h0_2 = PeriodicWorkRequest

/** androidx.work.ExistingPeriodicWorkPolicy. */
typealias m_2 = ExistingPeriodicWorkPolicy

/** androidx.work.ExistingWorkPolicy. */
typealias n_2 = ExistingWorkPolicy

/** androidx.work.ListenableWorker.Result.Success. */
typealias u_2 = ListenableWorker.Result.Success

/** androidx.work.NetworkType. */
typealias y_2 = NetworkType

/**
 * PeriodicWorkRequest.Builder(workerClass) as the shrunk code creates it: the period is set
 * afterwards on its work spec ([c]); until then it is the shortest one WorkManager allows.
 */
fun g0_2(workerClass: Class<out ListenableWorker>): PeriodicWorkRequest.Builder =
    PeriodicWorkRequest.Builder(workerClass, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)

/** Constraints(networkRequestCompat, networkType, charging, deviceIdle, batteryNotLow, storageNotLow, delays, triggers). */
fun f_2(
    request: ga.h_2, networkType: NetworkType, requiresCharging: Boolean, requiresDeviceIdle: Boolean,
    requiresBatteryNotLow: Boolean, requiresStorageNotLow: Boolean, contentTriggerUpdateDelayMillis: Long,
    contentTriggerMaxDelayMillis: Long, contentUriTriggers: Set<Constraints.ContentUriTrigger>,
): Constraints = WorkBuilders.constraints(
    request, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow,
    contentTriggerUpdateDelayMillis, contentTriggerMaxDelayMillis, contentUriTriggers,
)

/** build(). */
fun <W : WorkRequest> WorkRequest.Builder<*, W>.b(): W = build()

/** The builder's work spec. */
val WorkRequest.Builder<*, *>.c get() = WorkBuilders.workSpec(this)

/** The builder's tags. */
val WorkRequest.Builder<*, *>.d: MutableSet<String> get() = WorkBuilders.tags(this)

/** The builder itself (its thisObject). */
fun <B : WorkRequest.Builder<B, *>> WorkRequest.Builder<B, *>.f(): B = WorkBuilders.self(this)

/** setConstraints(constraints). */
fun <B : WorkRequest.Builder<B, *>> WorkRequest.Builder<B, *>.g(constraints: Constraints): B = setConstraints(constraints)
