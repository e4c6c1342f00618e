/*
 * Posts a trial request carrying the action and attempt id to the server. When the reply's reason
 * is "used" or "previous_subscription", or OfferUtils.isNewSubscriberTrial accepts the reply, the
 * stored attempt and expiry preference entries keyed by the trial id are deleted. runWithTimeout
 * caps the whole call at eight seconds, and runTrial swallows every exception it catches.
 */
package app.wallpaper5

import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

internal class ProTrialCoroutine(
    private val billing: BillingManager,
    private val action: String,
    private val attemptId: String,
    private val trialId: String
) {
    suspend fun runTrial() {
        try {
            val client = billing.apiClient
            val j = JSONObject().put("action", action).put("attempt_id", attemptId)
            val response = client.sendRequest("/api/user/pro-trial", j, trialId)
            val reason = response.optString("reason")
            if ((reason in listOf("used", "previous_subscription") || OfferUtils.isNewSubscriberTrial(response))) {
                val committed = billing.prefs.edit()
                        .remove("trial_attempt:$trialId")
                        .remove("trial_attempt_expiry:$trialId")
                        .commit()
                // commit() writes synchronously and returns whether the write succeeded; a false
                // result throws here, and the catch below absorbs it.
                if (!committed) throw IllegalStateException("Check failed.")
            }
        } catch (_: Exception) {
        }
    }

    suspend fun runWithTimeout() {
        withTimeoutOrNull(8000L) { runTrial() }
    }
}
