/*
 * Runs as a WorkManager coroutine job that refreshes the signed-in user's data. doWork hands off
 * to syncUser, which gives up after too many attempts and does nothing when no one is signed in.
 * Otherwise it fetches on the IO dispatcher and saves the result, asking for a retry when the
 * fetch returns null.
 */
package cyvinix.wallpaper.one4wall.datasource.worker

import account.AuthorizationGateway
import account.FirebaseUserDataSource
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class SyncUserTask(context: Context, workParams: WorkerParameters,
    private val firebaseUserDataSource: FirebaseUserDataSource, private val authorizationGateway: AuthorizationGateway,
) : CoroutineWorker(context, workParams) {
    companion object {
        const val MAX_ATTEMPTS = 3
    }

    override suspend fun doWork(): Result {
        Logger.log("Worker SyncUserTask started")
        return syncUser()
    }

    suspend fun syncUser(): Result {
        // runAttemptCount is 0 on the first run, so runs 0, 1 and 2 may ask for a retry, and the
        // run with count 3 ends as failure.
        if (this.runAttemptCount >= MAX_ATTEMPTS) {
            return Result.failure()
        }
        // Being signed out counts as success, so WorkManager does not schedule retries for it.
        if (!authorizationGateway.isUserSignedIn()) {
            return Result.success()
        }

        val user =
            withContext(Dispatchers.IO) {
                firebaseUserDataSource.syncUserData(this@SyncUserTask)
            } ?: return Result.retry()

        firebaseUserDataSource.saveUser(user, false)
        return Result.success()
    }
}
