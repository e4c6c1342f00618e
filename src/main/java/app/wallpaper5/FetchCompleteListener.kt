/*
 * Task listener that pushes the values from the given request into the manager each time a task
 * completes. In mode 0 it then starts a task chain on the request's handler, passing a copied
 * header map with a fetch-type header added. That chain ends with a mode 1 listener, so its
 * completion refreshes the manager once more without starting another chain.
 */
package app.wallpaper5

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class FetchCompleteListener private constructor(
    private val mode: Int,
    private val manager: RemoteConfigManager,
    private val remoteConfigFetchRequest: yh.b_2,
) : OnCompleteListener<Any?> {

    // Only applies the current values.
    constructor(manager: RemoteConfigManager, remoteConfigFetchRequest: yh.b_2) :
        this(1, manager, remoteConfigFetchRequest)

    // Applies the current values, then fetches and activates new ones.
    constructor(remoteConfigFetchRequest: yh.b_2, manager: RemoteConfigManager) :
        this(0, manager, remoteConfigFetchRequest)

    override fun onComplete(task: Task<Any?>) {
        manager.updateFromRemoteConfig(remoteConfigFetchRequest)
        if (this.mode == 0) {
            val configFetchHandler = remoteConfigFetchRequest.f
            val minimumFetchInterval = configFetchHandler.g.a.getLong(
                "minimum_fetch_interval_in_seconds",
                zh.e_2.i,
            )
            // Copied so the added header leaves the handler's own map unchanged.
            val rcHeaders = HashMap(configFetchHandler.h)
            rcHeaders["X-Firebase-RC-Fetch-Type"] = "BASE/1"
            configFetchHandler.e.b()
                .continueWithTask(configFetchHandler.c, ac.i_2(configFetchHandler, minimumFetchInterval, rcHeaders))
                .onSuccessTask(cg.j_2.INSTANCE, vh.i_2(19))
                .onSuccessTask(remoteConfigFetchRequest.b, yh.a_2(remoteConfigFetchRequest))
                .addOnCompleteListener(FetchCompleteListener(manager, remoteConfigFetchRequest))
        }
    }
}
