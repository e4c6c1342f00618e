// WorkManager's WorkManagerImpl (androidx.work.impl) under the current code's shrunk name, with the
// shrunk members the code calls on it handing on to the real ones. The alias names the public
// WorkManager that it implements (and that getInstance returns), whose companion Kotlin can extend.
package y9

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

/** androidx.work.impl.WorkManagerImpl, seen through androidx.work.WorkManager. */
typealias r_2 = WorkManager

/** getInstance(context). */
fun WorkManager.Companion.f(context: Context): WorkManager = getInstance(context)

/** enqueueUniquePeriodicWork(name, policy, request). */
fun WorkManager.b(name: String, policy: ExistingPeriodicWorkPolicy, request: PeriodicWorkRequest) =
    enqueueUniquePeriodicWork(name, policy, request)

/** enqueueUniqueWork(name, policy, request). */
fun WorkManager.c(name: String, policy: ExistingWorkPolicy, request: OneTimeWorkRequest) =
    enqueueUniqueWork(name, policy, request)

/** cancelUniqueWork(name). */
fun WorkManager.e(name: String) = cancelUniqueWork(name)
