package app.wallpaper5

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Reads the Play install referrer (fetchReferrer) with the connection calls on one background thread. */
class InstallReferrerReader(val app: Context) {
    val executor: Executor = Executors.newSingleThreadExecutor()

    /** Ends the connection; a client that fails to end it is left as it is. */
    fun safeEndConnection(client: InstallReferrerClient) {
        try {
            client.endConnection()
        } catch (e: Exception) {
        }
    }
}
