package app.ui4

import org.json.JSONObject

/** A rewarded ad from Settings is over: the account is refreshed, so that what the backend granted for it shows. */
class RewardedAdClosedAction(val viewModel: WallpaperCatalogViewModel, val profile: JSONObject) : () -> Unit {
    override fun invoke() = viewModel.billing.refresh(false)
}

/** A rewarded ad from Settings was watched to its end: the reward of [requestId] is recorded for [uid]. */
class RewardedAdRewardAction(
    val viewModel: WallpaperCatalogViewModel,
    val profile: JSONObject,
    val requestId: String,
    val uid: String,
) : () -> Unit {
    override fun invoke() = viewModel.analytics.logEvent("rewarded_ad_earned", mapOf("request_id" to requestId, "uid" to uid))
}
