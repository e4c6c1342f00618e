/*
 * Runs one settings screen action chosen by `kind`: opening the plans, restoring purchases,
 * opening web pages, sharing the app, emailing support, showing the ad consent form or starting a
 * rewarded ad. The branches that work through the view model's purchase, consent or ad code first
 * need `findActivity()` to find an Activity, and do nothing when it finds none. The link, share
 * and email branches pass the view model to `openUrl` or `launchIntent` together with the context.
 */
package app.ui4

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.wallpaper5.AdManager
import app.wallpaper5.AdsState
import app.wallpaper5.ForwardingListener
import kotlinx.coroutines.flow.update
import support.ConsentHelper
import java.util.UUID

/**
 * Any `kind` above 11 goes to the rewarded ad branch.
 */
class SettingsAction(
    val context: Context,
    val viewModel: WallpaperCatalogViewModel,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kinds 0 and 1 both open the plans, where a purchase starts; kinds 2 and 11 both restore purchases.
            0 -> context.findActivity()?.let { viewModel.openPro("settings", null) }
            1 -> context.findActivity()?.let { viewModel.openPro("settings", null) }
            2 -> context.findActivity()?.let { viewModel.restorePurchases() }
            // Kinds 3 and 8 open the same address, as do kinds 4 and 9.
            3 -> {
                openUrl(context, "https://www.backdrops.example/app/terms", viewModel)
            }
            4 -> {
                openUrl(context, "https://www.backdrops.example/app/privacy", viewModel)
            }
            5 -> {
                // The plain text share is wrapped in a chooser with no title.
                launchIntent(
                    context,
                    Intent.createChooser(
                        Intent("android.intent.action.SEND")
                            .setType("text/plain")
                            .putExtra(
                                "android.intent.extra.TEXT",
                                "Hey! Checkout Backdrops https://play.google.com/store/apps/details?id=com.example.backdrops"
                            ),
                        null
                    ),
                    viewModel
                )
            }
            6 -> {
                openUrl(context, "https://play.google.com/store/apps/details?id=com.example.backdrops", viewModel)
            }
            7 -> {
                // `SENDTO` with a mailto uri offers only apps that handle email, with the subject
                // already filled in.
                launchIntent(
                    context,
                    Intent(
                        "android.intent.action.SENDTO",
                        Uri.parse("mailto:support@backdrops.example?subject=Backdrops%20Support")
                    ),
                    viewModel
                )
            }
            8 -> {
                // Opens the Terms & Conditions page
                openUrl(context, "https://www.backdrops.example/app/terms", viewModel)
            }
            9 -> {
                // Opens the Privacy Policy page
                openUrl(context, "https://www.backdrops.example/app/privacy", viewModel)
            }
            10 -> {
                // Shows the consent form when consent is required
                context.findActivity()?.let { act ->
                    val adMgr = viewModel.adManager
                    val state = adMgr.stateFlow
                    val consent = adMgr.consentInfo
                    // The form is shown only when both checks pass; otherwise the branch does
                    // nothing.
                    if (AdManager.useNonPersonalizedAds(act) && consent.isConsentRequired()) {
                        // The ads state is updated before the form is shown.
                        state.update { AdsState.copyWith(it, true, false, false, false, 14) }
                        try {
                            ConsentHelper.showConsentIfRequired(act, ForwardingListener(adMgr))
                        } catch (e: Exception) {
                            // If showing the form throws, the state is updated again and the
                            // listener's `a` is called with null.
                            state.update { AdsState.copyWith(it, false, false, true, false, 10) }
                            ForwardingListener(adMgr).a(null)
                        }
                    }
                }
            }
            11 -> context.findActivity()?.let { viewModel.restorePurchases() }
            else -> {
                context.findActivity()?.let { activity ->
                    val state = viewModel.billing.state.value
                    state.profile?.let { profile ->
                        val uid = state.userId ?: return@let
                        // Each tap makes a new random request id, which goes to the reward
                        // callback together with the user id.
                        val requestId = UUID.randomUUID().toString()
                        viewModel.adManager.showRewardedAd(
                            activity,
                            RewardedAdClosedAction(viewModel, profile),
                            RewardedAdRewardAction(viewModel, profile, requestId, uid)
                        )
                    }
                }
            }
        }
    }
}
