/*
 * Picks an action by mode: mode 1 resets billingManager's entitlement cache and hands
 * ServiceRunner a list of billing steps, service jobs and a sign-in step, while every other mode
 * calls signInWithGoogleBlocking with the stored activity.
 */
package app.wallpaper5

import android.app.Activity
import app.wallpaper3.ServiceRunner

class ActivityLaunchCoroutine(
    private val billingManager: BillingManager,
    private val activity: Activity,
    private val mode: Int,
) {

    suspend operator fun invoke() {

        when (mode) {
            0 -> {
                billingManager.signInWithGoogleBlocking(activity)
            }

            1 -> {
                billingManager.entitlementCache.reset()
                // The nested ActivityLaunchCoroutine uses mode 0, so it signs in directly instead
                // of resetting again and building this list anew.
                ServiceRunner.runSteps(
                    BillingStep(billingManager, 2),
                    BillingStep(billingManager, 3),
                    ActivityLaunchCoroutine(billingManager, activity, 0),
                    ServiceActionJob(billingManager, 4),
                    ServiceActionJob(billingManager, 5),
                    BillingStep(billingManager, 4)
                )
            }

            else -> {
                billingManager.signInWithGoogleBlocking(activity)
            }
        }
    }
}
